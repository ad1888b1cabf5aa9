// Stand-in for RxGalleryFinal's RxGalleryListener (not served): holds the listener told of crop results.
package com.finalteam.rxgalleryfinal.ui;

import com.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

public class RxGalleryListener {
    private static final RxGalleryListener INSTANCE = new RxGalleryListener();
    private IRadioImageCheckedListener radioImageCheckedListener;

    /** getInstance() */
    public static RxGalleryListener a() {
        return INSTANCE;
    }

    /** setRadioImageCheckedListener(listener) */
    public void b(IRadioImageCheckedListener listener) {
        radioImageCheckedListener = listener;
    }

    public IRadioImageCheckedListener getRadioImageCheckedListener() {
        return radioImageCheckedListener;
    }
}
