// Stand-in for RxGalleryFinal's IRadioImageCheckedListener (not served): told the cropped file of a single pick.
package com.finalteam.rxgalleryfinal.ui.base;

public interface IRadioImageCheckedListener {
    /** cropAfter(file) */
    void b(Object t);

    /** isActivityFinish() */
    boolean a();
}
