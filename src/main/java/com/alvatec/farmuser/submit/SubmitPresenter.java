package com.alvatec.farmuser.submit;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.alvatec.farmuser.R;
import com.alvatec.farmuser.application.base.BasePresenter;

public class SubmitPresenter extends BasePresenter<SubmitView> {
    public SubmitPresenter(Context context) {
        super(context);
    }

    public void submit(String content, boolean check) {

        // When StringUtils.isEmpty(content) holds, only a toast is shown and no progress appears; check selects
        // which of the two messages.
        if (StringUtils.isEmpty(content)) {
            getView().showToast(check ? context.getString(R.string.submit_content_after_check): context.getString(R.string.submit_content_leaf_id));
            return;
        }

        getView().showProgress(null, false);

    }
}
