/*
 * Wraps a list of harvest detail items with the total count and the total yield in kilograms, both
 * as text.
 */
package com.alvatec.farmuser.bean;

import java.util.List;

public class NBIHarvestDetailListBean implements NBIBaseBean {
    public String total;//总数
    public String amount;//总产量（单位 公斤）
    public List<NBIHarvestDetailItemBean> data;
}
