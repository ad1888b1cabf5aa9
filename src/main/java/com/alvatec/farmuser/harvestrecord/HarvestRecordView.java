/*
 * View for HarvestRecordPresenter. Records arrive with the presenter's refresh flag, the filter
 * text arrives preformatted, and showLoadError follows a failed load.
 */
package com.alvatec.farmuser.harvestrecord;

import com.alvatec.farmuser.bean.NBIHarvestRecordBean;

import java.util.ArrayList;

public interface HarvestRecordView extends HarvestBaseView {
    void showRecords(ArrayList<NBIHarvestRecordBean> records, boolean refresh);

    void showAmount(String amount);

    void showFilter(String name, String dateRange);

    void showLoadError();
}
