/*
 * Binds one worker row to NBIWorkerItemView, showing the avatar and the name while hiding the flag
 * and the status.
 */
package com.alvatec.farmuser.bean;

import com.alvatec.farmuser.R;
import android.view.View;

import com.alvatec.farmuser.widget.NBIWorkerItemView;

import xyz.zpayh.adapter.c;
import xyz.zpayh.adapter.l;

public class NBIAddHarvestWorkerBean implements l {
    /**
     * Passed unchanged to setAvatarUrl on every bind.
     */
    public String avatar;
    public String name;

    public NBIAddHarvestWorkerBean(String avatar, String name) {
        this.avatar = avatar;
        this.name = name;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_harvest_worker;
    }

    @Override
    public int getSpanSize() {
        return 4;
    }

    @Override
    public void convert(c holder) {
        NBIWorkerItemView civ = (NBIWorkerItemView) holder.c(R.id.worker_item);
        civ.setAvatarUrl(avatar);
        civ.setName(name);
        // Both are hidden on every bind, so this row never shows the flag or the status, even on a
        // reused view.
        civ.setFlagVisibility(View.GONE);
        civ.setStatusVisible(false);
    }
}
