// Stand-in for RxGalleryFinal's RxBusResultDisposable (not served): receives the gallery's result event.
package com.finalteam.rxgalleryfinal.rxbus;

public abstract class RxBusResultDisposable<T> {
    /** Delivers a result event to onEvent. */
    public final void onNext(T event) throws Exception {
        b(event);
    }

    /** onEvent(event) */
    protected abstract void b(T event) throws Exception;
}
