// Stand-in for RxGalleryFinalApi (RxGalleryFinal, not served; shrunk name b): where photos and crops are kept.
package com.finalteam.rxgalleryfinal;

import java.io.File;

public final class b {
    static File imgSaveRxDir;
    static File imgSaveRxCropDir;

    private b() {
    }

    /** setImgSaveRxCropDir(dir) */
    public static void a(File dir) {
        imgSaveRxCropDir = dir;
    }

    /** setImgSaveRxDir(dir) */
    public static void b(File dir) {
        imgSaveRxDir = dir;
    }
}
