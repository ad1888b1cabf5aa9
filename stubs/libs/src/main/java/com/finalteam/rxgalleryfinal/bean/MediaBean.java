// Stand-in for RxGalleryFinal's MediaBean (not served): a picked image file.
package com.finalteam.rxgalleryfinal.bean;

public class MediaBean {
    private final String originalPath;

    public MediaBean(String originalPath) {
        this.originalPath = originalPath;
    }

    /** getOriginalPath() */
    public String r() {
        return originalPath;
    }
}
