/*
 * Holds one category's harvest yield and its share of the total, all as text.
 */
package com.alvatec.farmuser.bean;

public class NBIHarvestSumBean implements NBIBaseBean {
    public String type;
    public String rate;//占比
    public String amount;//产量
}
