/*
 * Holds the views of the PDF screen, each found once by id in root when the binding is built, so a
 * missing id makes construction fail. The layout binds no variables, so setVariable refuses every
 * variable and executeBindings has nothing to run.
 */
package com.garvadex.source_view.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.garvadex.source_view.R
import com.github.barteksc.pdfviewer.PDFView

/**
 * The views of the PDF viewer (layout activity_file_view), found by id; the layout binds no variables.
 */
class PdfViewBindingBase(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val backButton: View = root.findViewById(R.id.back_button)
    val downloadButton: View = root.findViewById(R.id.download_button)
    /**
     * Typed as PDFView so callers can load a downloaded file into it directly.
     */
    val pdfView: PDFView = root.findViewById(R.id.pdf_view)
    val titleText: TextView = root.findViewById(R.id.title_text)

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {
    }

    override fun invalidateAll() {
    }

    override fun hasPendingBindings(): Boolean = false
}
