/*
 * Response wrapper: a status code and message, plus the harvest records, their total count and the
 * total yield in kilograms.
 */
package com.alvatec.farmuser.bean;

import java.util.ArrayList;

public class NBIHarvestRecordResult {
    public int status;
    public String message;
    public ArrayList<NBIHarvestRecordBean> data;
    public String total;//总数
    public String amount;//总产量（单位 公斤）
}
