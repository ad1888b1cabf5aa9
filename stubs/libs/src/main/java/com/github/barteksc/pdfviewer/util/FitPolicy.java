// Stand-in for android-pdf-viewer's FitPolicy (its PDFView needs the native pdfium): how pages fit the view.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
