// Stand-in for RxGalleryFinal's ImageMultipleResultEvent (not served): the images picked.
package com.finalteam.rxgalleryfinal.rxbus.event;

import com.finalteam.rxgalleryfinal.bean.MediaBean;

import java.util.List;

public class ImageMultipleResultEvent {
    private final List<MediaBean> result;

    public ImageMultipleResultEvent(List<MediaBean> result) {
        this.result = result;
    }

    public List<MediaBean> getResult() {
        return result;
    }
}
