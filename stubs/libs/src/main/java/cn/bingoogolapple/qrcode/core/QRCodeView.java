// Stand-in for BGA QRCode's QRCodeView (not served): a scanner view; the camera is a device, so a scanned text is handed in through onScanned.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    protected boolean mCameraOpen;
    protected boolean mSpotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** A text the camera read: reported once while spotting, then spotting stops until it is started again. */
    public void onScanned(String text) {
        if (!mCameraOpen || !mSpotting) return;
        mSpotting = false;
        if (mDelegate != null) mDelegate.onScanQRCodeSuccess(text);
    }
}
