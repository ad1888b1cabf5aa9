// Stand-in for android-pdf-viewer's PDFView (its pdfium core is native): shows the pages of a PDF file through the framework's PdfRenderer, one under the other.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;

public class PDFView extends ScrollView {
    private final LinearLayout pages;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(-1, -2));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private FitPolicy pageFitPolicy = FitPolicy.WIDTH;
        private final boolean[] flags = new boolean[4];

        Configurator(File file) {
            this.file = file;
        }

        public Configurator pageFitPolicy(FitPolicy policy) {
            pageFitPolicy = policy;
            return this;
        }

        /** Paging options kept as given (the plain view scrolls its pages). */
        public Configurator a(boolean on) {
            // These flags are stored but never read, so the options they carry do nothing in this
            // stub.
            flags[0] = on;
            return this;
        }

        public Configurator b(boolean on) {
            flags[1] = on;
            return this;
        }

        public Configurator e(boolean on) {
            flags[2] = on;
            return this;
        }

        public Configurator f(boolean on) {
            flags[3] = on;
            return this;
        }

        /** load(): renders every page at the view's width (and height, for FitPolicy.BOTH / HEIGHT). */
        public void c() {
            // Every page is rendered at once on the calling thread. The library decodes in the
            // background and draws pages as they are needed. Failures are only logged.
            pages.removeAllViews();
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfRenderer renderer = new PdfRenderer(fd)) {
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        float scale = width / (float) page.getWidth();
                        if (pageFitPolicy != FitPolicy.WIDTH) scale = Math.min(scale, height / (float) page.getHeight());
                        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(page.getWidth() * scale)), Math.max(1, Math.round(page.getHeight() * scale)), Bitmap.Config.ARGB_8888);
                        new Canvas(bitmap).drawColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        ImageView image = new ImageView(getContext());
                        image.setAdjustViewBounds(true);
                        image.setImageBitmap(bitmap);
                        pages.addView(image, new LinearLayout.LayoutParams(-1, -2));
                    }
                }
            } catch (Exception | UnsatisfiedLinkError e) {
                Log.e("PDFView", "cannot show " + file, e);
            }
        }
    }
}
