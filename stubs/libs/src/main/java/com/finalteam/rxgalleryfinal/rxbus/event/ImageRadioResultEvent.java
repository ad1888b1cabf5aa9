// Stand-in for RxGalleryFinal's ImageRadioResultEvent (not served): the one image picked.
package com.finalteam.rxgalleryfinal.rxbus.event;

import com.finalteam.rxgalleryfinal.bean.MediaBean;

public class ImageRadioResultEvent {
    private final MediaBean result;

    public ImageRadioResultEvent(MediaBean result) {
        this.result = result;
    }

    /** getResult() */
    public MediaBean a() {
        return result;
    }
}
