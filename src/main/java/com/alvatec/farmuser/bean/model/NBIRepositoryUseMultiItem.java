/*
 * Item for item_repository_use; convert passes a machine-use record's finish_time with text_time
 * and its farming_name with text_desc to the helper.
 */
package com.alvatec.farmuser.bean.model;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.bean.NBIMachineUseListBean;

import xyz.zpayh.adapter.c;
import xyz.zpayh.adapter.e_2;

public class NBIRepositoryUseMultiItem extends e_2<NBIMachineUseListBean.NBIMachineUseBean> {
    public NBIRepositoryUseMultiItem(NBIMachineUseListBean.NBIMachineUseBean data) {
        super(R.layout.item_repository_use, data);
    }

    @Override
    public void convert(c adapterHelper) {
        adapterHelper.i(R.id.text_time, mData.finish_time);
        adapterHelper.i(R.id.text_desc, mData.farming_name);
    }
}
