/*
 * Lets the user edit a harvest remark. The fragment inflates its layout, binds the top bar and
 * edit box, and fills the box with text passed in the arguments. Confirm posts the current text on
 * the default EventBus, wrapped in a ToastEvent, and leaves the screen; cancel leaves without
 * posting. The remark reaches initView through remarkContent, so it shows only if
 * onArgumentsReceived ran first.
 */
package com.alvatec.farmuser.ui.fragment.repository;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.event.ToastEvent;
import com.alvatec.farmuser.ui.base.NBIBaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBar;

import org.greenrobot.eventbus.EventBus;

public class NBIHarvestRemarkFragment extends NBIBaseFragment {

    @BindView(R.id.task_topbar)
    QMUITopBar topBar;
    @BindView(R.id.remark)
    AppCompatEditText remark;


    private String remarkContent;

    @Override
    protected View onCreateView() {
        View root = LayoutInflater.from(getAppContext()).inflate(R.layout.nbi_fragment_harvest_remark, null);
        // topBar and remark stay null until this bind, and initView dereferences both.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected void initView() {
        topBar.addLeftImageButton(R.mipmap.back_arrow,R.id.action_bar_cancel).setOnClickListener(this:: onCancelClick);
        topBar.addRightTextButton(R.string.label_confirm, R.id.action_bar_action).setOnClickListener(this:: onConfirmClick);
        topBar.setTitle(R.string.label_remark);

        remark.setText(remarkContent);
    }

    @Override
    protected void onArgumentsReceived(Bundle arguments) {
        if(arguments != null){
            remarkContent = arguments.getString("KEY_harvest_remark_content");
        }
    }

    private void onCancelClick(View view){
        popBackStack();
    }

    private void onConfirmClick(View view){
        Editable text = remark.getText();
        // A null Editable becomes a null payload rather than throwing.
        EventBus.getDefault().post(new ToastEvent(text == null ? null : text.toString()));
        popBackStack();


    }


    @Override
    protected void loadData() {

    }


}
