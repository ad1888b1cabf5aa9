/*
 * Abstract binding for the recorder dialog that holds the recording icon and three text views as
 * final fields. It also declares four bindable variables: three Tap handlers for start, stop and
 * pause, and a RecorderViewModel. Each getter returns its stored field directly, while each setter
 * is abstract, so a concrete binding decides how a new value is stored and a rebind requested.
 */
package com.alvatec.farmuser.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogRecorderBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView recordIcon;
    @NonNull
    public final android.widget.TextView statusView;
    @NonNull
    public final android.widget.TextView timeView;
    @NonNull
    public final android.widget.TextView countView;
    @Bindable
    protected com.alvatec.farmuser.data.Tap mStartTap;
    @Bindable
    protected com.alvatec.farmuser.data.Tap mStopTap;
    @Bindable
    protected com.alvatec.farmuser.data.Tap mPauseTap;
    @Bindable
    protected com.alvatec.farmuser.data.viewmodel.mission.RecorderViewModel mViewModel;

    /**
     * space and space1 are part of the view list but are not kept as fields, so only the icon and
     * the three text views stay reachable from this class.
     */
    protected DialogRecorderBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatImageView recordIcon,
        android.view.View space, android.view.View space1, android.widget.TextView statusView, android.widget.TextView timeView,
        android.widget.TextView countView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recordIcon = recordIcon;
        this.statusView = statusView;
        this.timeView = timeView;
        this.countView = countView;
    }
    /**
     * Null is allowed for each Tap and for the view model.
     */
    public abstract void setStartTap(@Nullable com.alvatec.farmuser.data.Tap StartTap);
    public com.alvatec.farmuser.data.Tap getStartTap() { return mStartTap; }
    public abstract void setStopTap(@Nullable com.alvatec.farmuser.data.Tap StopTap);
    public com.alvatec.farmuser.data.Tap getStopTap() { return mStopTap; }
    public abstract void setPauseTap(@Nullable com.alvatec.farmuser.data.Tap PauseTap);
    public com.alvatec.farmuser.data.Tap getPauseTap() { return mPauseTap; }
    public abstract void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.mission.RecorderViewModel ViewModel);
    public com.alvatec.farmuser.data.viewmodel.mission.RecorderViewModel getViewModel() { return mViewModel; }
}
