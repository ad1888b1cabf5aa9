/*
 * Lifecycle observer that sets its holder's value to null through ValueHolder.setValue on
 * ON_DESTROY. The holder field must be assigned before that event fires.
 */
package com.alvatec.farmuser.toolkit;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class AutoClearedValue2$1 implements LifecycleObserver {
    ValueHolder holder;


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        ValueHolder.setValue(holder, null);
    }
}
