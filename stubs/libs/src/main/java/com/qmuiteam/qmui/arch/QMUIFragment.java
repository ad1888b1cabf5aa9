// Stand-in for QMUI arch's QMUIFragment (com.qmuiteam:arch, not served): a fragment that opens and closes screens in its QMUIFragmentActivity.
package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public abstract class QMUIFragment extends Fragment {
    public static final TransitionConfig SCALE_TRANSITION_CONFIG =
            new TransitionConfig(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
    private static final TransitionConfig NO_TRANSITION_CONFIG = new TransitionConfig(0, 0, 0, 0);

    /** Builds this screen's view; called once per view creation. */
    protected abstract View onCreateView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // QMUI hosts the view in a full-size swipe-back layout, so a view inflated without parent fills the screen.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    public QMUIFragmentActivity getBaseFragmentActivity() {
        return (QMUIFragmentActivity) getActivity();
    }

    /** Opens fragment on top of the current screen (which is kept, hidden) and puts it on the back stack. */
    public int startFragment(QMUIFragment fragment) {
        QMUIFragmentActivity activity = getBaseFragmentActivity();
        if (activity == null || activity.isFinishing()) {
            return -1;
        }
        return activity.startFragment(fragment);
    }

    /** Closes this screen; the last one closes its activity. */
    public void popBackStack() {
        QMUIFragmentActivity activity = getBaseFragmentActivity();
        if (activity != null) {
            activity.popBackStack();
        }
    }

    protected void onBackPressed() {
        popBackStack();
    }

    /** Offset of the screen behind while swiping back (backViewInitOffset); swipe-back is off here. */
    protected int p0() {
        return 0;
    }

    protected boolean canDragBack() {
        return false;
    }

    public TransitionConfig onFetchTransitionConfig() {
        return NO_TRANSITION_CONFIG;
    }

    public static final class TransitionConfig {
        public final int enter;
        public final int exit;
        public final int popenter;
        public final int popout;

        public TransitionConfig(int enter, int exit, int popenter, int popout) {
            this.enter = enter;
            this.exit = exit;
            this.popenter = popenter;
            this.popout = popout;
        }
    }
}
