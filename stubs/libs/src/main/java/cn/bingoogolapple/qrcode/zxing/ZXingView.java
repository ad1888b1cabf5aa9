// Stand-in for BGA QRCode's ZXingView (not served): camera and spotting switches of the scanner view.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** onDestroy() */
    public void j() {
        y();
        mDelegate = null;
    }

    /** startCamera() */
    public void t() {
        mCameraOpen = true;
    }

    /** startSpot() */
    public void w() {
        mSpotting = mCameraOpen;
    }

    /** startSpotAndShowRect() */
    public void x() {
        w();
    }

    /** stopCamera() */
    public void y() {
        mSpotting = false;
        mCameraOpen = false;
    }
}
