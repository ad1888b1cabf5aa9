// Stand-in for QMUI arch's QMUIFragmentActivity (com.qmuiteam:arch, not served): hosts QMUIFragments in one container.
package com.qmuiteam.qmui.arch;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class QMUIFragmentActivity extends AppCompatActivity {
    private FrameLayout fragmentContainer;

    /** The id the fragment container gets; fragments are added into it. */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RootView rootView = new RootView(this);
        fragmentContainer = new FrameLayout(this);
        fragmentContainer.setId(getLayoutId());
        rootView.addView(fragmentContainer, new FrameLayout.LayoutParams(-1, -1));
        setContentView(rootView);
    }

    public View getFragmentContainerView() {
        return fragmentContainer;
    }

    /** The fragment on top of the container (getCurrentFragment). */
    public Fragment W() {
        return getSupportFragmentManager().findFragmentById(getLayoutId());
    }

    /** Shows the fragment on top of the current one, which is kept hidden on the back stack. */
    public int startFragment(QMUIFragment fragment) {
        QMUIFragment.TransitionConfig config = fragment.onFetchTransitionConfig();
        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(config.enter, config.exit, config.popenter, config.popout);
        Fragment current = W();
        if (current != null) {
            transaction.hide(current);
        }
        return transaction.add(getLayoutId(), fragment, tag).addToBackStack(tag).commit();
    }

    public void popBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() <= 1) {
            finish();
        } else {
            fm.popBackStack();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment current = W();
        if (current instanceof QMUIFragment) {
            ((QMUIFragment) current).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /** The activity's root: holds the fragment container; activities may add their own views on it. */
    public static class RootView extends FrameLayout {
        public RootView(Context context) {
            super(context);
        }
    }
}
