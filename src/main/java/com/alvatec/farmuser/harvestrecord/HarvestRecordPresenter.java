package com.alvatec.farmuser.harvestrecord;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.bigkoo.pickerview.builder.a;
import com.bigkoo.pickerview.builder.b;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.alvatec.farmuser.AppUtils;
import com.alvatec.farmuser.R;
import com.alvatec.farmuser.api.FarmRepository;
import com.alvatec.farmuser.application.base.BasePresenter;
import com.alvatec.farmuser.bean.NBIDateSortTypeBean;
import com.alvatec.farmuser.bean.NBIHarvestRecordResult;
import com.alvatec.farmuser.event.LogoutEvent;
import com.alvatec.farmuser.external.retrofit.HttpListener;
import com.alvatec.farmuser.external.retrofit.HttpSubscriber;
import com.alvatec.farmuser.external.retrofit.NBIHttpStatus;
import com.alvatec.farmuser.toolkit.LanguageManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Drives the harvest list: one sort type (index 0 day range, 1 month, 2 year within
 * selectTimeCode), the dates it uses, and 1-based paging.
 */
public class HarvestRecordPresenter extends BasePresenter<HarvestBaseView> {

    private ArrayList<NBIDateSortTypeBean> sortTypes;
    private NBIDateSortTypeBean selectedSortType;
    private Date startDate;
    private Date endDate;
    /**
     * Counts pages loaded so far; each request asks for pageIndex + 1.
     */
    private int pageIndex = 0;

    public HarvestRecordPresenter(Context context) {
        super(context);

        sortTypes = new ArrayList<>();
        // Builds exactly three types from two parallel arrays. Both need at least three entries in
        // matching order, because code checks are made against index i of selectTimeCode.
        for (int i = 0; i < 3; i++) {
            NBIDateSortTypeBean sortTypeBean = new NBIDateSortTypeBean(context.getResources().getStringArray(R.array.selectTimeArray)[i],
                    context.getResources().getStringArray(R.array.selectTimeCode)[i]);
            sortTypes.add(sortTypeBean);
        }
        // The default is index 1, month granularity. endDate stays null here; only index 0 reads
        // it.
        selectedSortType = sortTypes.get(1);
        startDate = TimeUtils.getNowDate();
    }

    /**
     * Called on a type change so that dates picked for the old granularity don't carry over. Start
     * and end become the same instant, a one-day range in day mode.
     */
    private String resetDateToToday() {
        if (selectedSortType == null) {
            return "";
        }

        Calendar now = Calendar.getInstance();
        startDate = now.getTime();
        endDate = now.getTime();
        return formatDateRange();
    }

    /**
     * The value sent as "date": "yyyy-MM-dd,yyyy-MM-dd" for index 0, "yyyy-MM" for 1, "yyyy" for
     * 2, and empty with no type or an unmatched code.
     */
    private String formatDateParam() {
        if (selectedSortType == null) {
            return "";
        }

        String[] sortCodes = context.getResources().getStringArray(R.array.selectTimeCode);
        if (sortCodes[0].equals(selectedSortType.value)) {
            return TimeUtils.date2String(startDate, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())) + "," +
                    TimeUtils.date2String(endDate, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        } else if (sortCodes[1].equals(selectedSortType.value)) {
            return TimeUtils.date2String(startDate, new SimpleDateFormat("yyyy-MM", Locale.getDefault()));
        } else if (sortCodes[2].equals(selectedSortType.value)) {
            return TimeUtils.date2String(startDate, new SimpleDateFormat("yyyy", Locale.getDefault()));
        }

        return "";
    }

    private void onSortTypeSelected(int options1, int option2, int options3, View view) {
        // Compared by reference; picking the current type again returns without reloading.
        if (selectedSortType == sortTypes.get(options1)) {
            return;
        }
        selectedSortType = sortTypes.get(options1);
        // Dates are reset before loading so the query matches the new type.
        if (getView() instanceof HarvestRecordView) {
            ((HarvestRecordView) getView()).showFilter(getSortTypeName(), resetDateToToday());
        }
        loadRecords(true);
    }

    private void onDateSelected(String[] dateTypes, Date date, View view) {
        // In day range mode the first pick is only the start; a second picker collects the end.
        if (dateTypes[0].equals(selectedSortType.value)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date.getTime());
            b pvcaltime = new b(context, (date1, v) -> {
                onDateRangeSelected(date, date1, v);//选中事件回调
            });
            pvcaltime.o(new boolean[]{true, true, true, false, false, false});
            pvcaltime.h(context.getString(R.string.year), context.getString(R.string.text_month), context.getString(R.string.text_day), null, null, null);
            pvcaltime.e(calendar);
            // The end picker's range begins at the chosen start, so the end can't precede it.
            pvcaltime.j(calendar, AppUtils.getMaxDate());
            pvcaltime.k(ContextCompat.getColor(context, R.color.white));
            pvcaltime.d(ContextCompat.getColor(context, R.color.white));
            pvcaltime.l(ContextCompat.getColor(context, R.color.white));
            pvcaltime.c(ContextCompat.getColor(context, R.color.c_1F2F35));
            pvcaltime.m(ContextCompat.getColor(context, R.color.c_1F2F35));
            pvcaltime.g(ContextCompat.getColor(context, R.color.c_100A1E));
            pvcaltime.i(true);
            pvcaltime.b(true);
            pvcaltime.n(context.getString(R.string.time_title_start));
            pvcaltime.a().v();
        } else {
            // Month and year use only startDate, so endDate is cleared.
            if (getView() instanceof HarvestRecordView) {
                startDate = date;
                endDate = null;
                ((HarvestRecordView) getView()).showFilter(getSortTypeName(), formatDateRange());
            }
            loadRecords(true);
        }
    }

    private void onDateRangeSelected(Date startDate, Date endDate, View view) {
        if (getView() instanceof HarvestRecordView) {
            // The parameters shadow the fields, hence this.
            this.startDate = startDate;
            this.endDate = endDate;
            ((HarvestRecordView) getView()).showFilter(getSortTypeName(), formatDateRange());
        }
        loadRecords(true);
    }

    public void deleteRecord(String recordId) {
        if (ObjectUtils.isEmpty(recordId)) {
            getView().showToast(context.getString(R.string.empty_harvest_id));
            return;
        }
        getView().showProgress(null, false);
        FarmRepository.getInstance().addRecoverySpecification(HarvestParams.buildNameParams(recordId), new HttpSubscriber<>(new HttpListener<Object>() {
            @Override
            public void onFail(NBIHttpStatus status) {
                getView().showLoading();
                getView().showToast(status.toastMsg());
            }

            @Override
            public void onSuccess(Object o) {
                getView().showLoading();
                org.greenrobot.eventbus.EventBus.getDefault().post(new LogoutEvent());
            }
        }));
    }

    public String getSortTypeName() {
        return selectedSortType == null ? "" : selectedSortType.name;
    }

    /**
     * Display text: "yyyy.MM.dd-yyyy.MM.dd", "yyyy.MM" or "yyyy" by index. The separators differ
     * from formatDateParam.
     */
    public String formatDateRange() {
        if (selectedSortType == null) {
            return "";
        }

        String[] sortCodes = context.getResources().getStringArray(R.array.selectTimeCode);
        if (sortCodes[0].equals(selectedSortType.value)) {
            return TimeUtils.date2String(startDate, new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())) + "-" +
                    TimeUtils.date2String(endDate, new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()));
        } else if (sortCodes[1].equals(selectedSortType.value)) {
            return TimeUtils.date2String(startDate, new SimpleDateFormat("yyyy.MM", Locale.getDefault()));
        } else if (sortCodes[2].equals(selectedSortType.value)) {
            return TimeUtils.date2String(startDate, new SimpleDateFormat("yyyy", Locale.getDefault()));
        }

        return "";
    }

    /**
     * Inclusive first and last day as "yyyy-MM-dd"; null with no type or an unmatched code.
     */
    public Pair<String, String> getDateRange() {
        if (selectedSortType == null) {
            return null;
        }

        String[] sortCodes = context.getResources().getStringArray(R.array.selectTimeCode);
        // In day mode both dates are set: entering the mode resets both, and the range picker sets
        // both.
        if (sortCodes[0].equals(selectedSortType.value)) {
            return Pair.create(TimeUtils.date2String(startDate, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())),
                    TimeUtils.date2String(endDate, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
        } else if (sortCodes[1].equals(selectedSortType.value)) {
            String monthStart = TimeUtils.date2String(startDate, new SimpleDateFormat("yyyy-MM", Locale.getDefault()));
            // last day of the selected month
            String monthEnd = monthStart + "-30";
            // Date.getMonth is 0-based and getYear counts from 1900, hence the offsets.
            int month = startDate.getMonth() + 1;
            if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                monthEnd = monthStart + "-31";
            } else if (month == 2) {
                int year = startDate.getYear() + 1900;
                if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0 && year % 3200 != 0)) {
                    monthEnd = monthStart + "-29";
                } else {
                    monthEnd = monthStart + "-28";
                }
            }

            String dayStart = monthStart + "-01";
            return Pair.create(dayStart, monthEnd);
        } else if (sortCodes[2].equals(selectedSortType.value)) {
            String yearStart = TimeUtils.date2String(startDate, new SimpleDateFormat("yyyy", Locale.getDefault()));
            // Covers "-01-01" to "-12-31" of startDate's year.
            return Pair.create(yearStart + "-01-01", yearStart + "-12-31");
        }

        return null;
    }

    public void loadRecords(boolean refresh) {
        getView().showProgress(null, false);
        // A refresh starts again from page 1, and the view is told so through the refresh flag.
        if (refresh) {
            pageIndex = 0;
        }
        FarmRepository.getInstance().getHarvestRecords(HarvestParams.buildPageParams(selectedSortType == null ? "" : selectedSortType.value, formatDateParam(), pageIndex + 1), new HttpSubscriber<>(new HttpListener<NBIHarvestRecordResult>() {
            @Override
            public void onFail(NBIHttpStatus status) {
                getView().showLoading();
                getView().showToast(status.toastMsg());
                if (getView() instanceof HarvestRecordView) {
                    ((HarvestRecordView) getView()).showLoadError();
                }
            }

            @Override
            public void onSuccess(NBIHarvestRecordResult result) {
                // Advanced only on success, so a failed load asks for the same page again. For
                // example, after a successful refresh pageIndex is 1 and the next call asks for
                // page 2.
                pageIndex++;
                if (getView() instanceof HarvestRecordView) {
                    ((HarvestRecordView) getView()).showRecords(result.data, refresh);
                    // The total amount updates only on refresh.
                    if (refresh) {
                        ((HarvestRecordView) getView()).showAmount(result.amount);
                    }
                }
                getView().showLoading();
            }
        }));
    }

    public void showSortPicker() {
        a pvOptions = new a(context, (options1, option2, options3, view) ->
                onSortTypeSelected(options1, option2, options3, view));
        pvOptions.j((options1, option2, options3) -> {

        });
        pvOptions.p(context.getString(R.string.select_date_type));
        pvOptions.h(ContextCompat.getColor(context, R.color.c_E6E6E6));
        pvOptions.o(ContextCompat.getColor(context, R.color.c_1F2F35));
        pvOptions.n(ContextCompat.getColor(context, R.color.white));
        pvOptions.e(ContextCompat.getColor(context, R.color.white));
        pvOptions.l(ContextCompat.getColor(context, R.color.white));
        pvOptions.d(ContextCompat.getColor(context, R.color.c_1F2F35));
        pvOptions.g(18);
        com.bigkoo.pickerview.f.b pvOptionsPickerView = pvOptions.a();
        pvOptionsPickerView.A(sortTypes);
        // The picker opens on the current type, found by indexOf in sortTypes.
        if (selectedSortType != null) {
            pvOptionsPickerView.D(sortTypes.indexOf(selectedSortType));
        }
        pvOptionsPickerView.v();
    }

    public void showDatePicker() {
        // Needs a sort type; otherwise it shows a toast and no picker.
        if (selectedSortType == null) {
            getView().showToast(context.getString(R.string.select_date_type));
            return;
        }

        String[] sortCodes = context.getResources().getStringArray(R.array.selectTimeCode);
        // sortCodes is captured so that onDateSelected compares against this same array.
        b pvTime = new b(context, (date, v) -> {
            onDateSelected(sortCodes, date, v);//选中事件回调
        });
        pvTime.o(new boolean[]{false, false, false, false, false, false});
        pvTime.h(context.getString(R.string.year), context.getString(R.string.text_month), context.getString(R.string.text_day), null, null, null);
        pvTime.j(AppUtils.getMinDate(), AppUtils.getMaxDate());
        pvTime.k(ContextCompat.getColor(context, R.color.white));
        pvTime.d(ContextCompat.getColor(context, R.color.white));
        pvTime.l(ContextCompat.getColor(context, R.color.white));
        pvTime.c(ContextCompat.getColor(context, R.color.c_1F2F35));
        pvTime.m(ContextCompat.getColor(context, R.color.c_1F2F35));
        pvTime.g(ContextCompat.getColor(context, R.color.c_100A1E));
        pvTime.i(true);
        pvTime.b(false);
        // The picker starts at startDate, or at now when none is set.
        Calendar c = Calendar.getInstance();
        if (startDate != null) {
            c.setTime(startDate);
        }
        int languageType = new LanguageManager(context).getLanguageCode();
        // With language code 2, pvTime.b gets true instead of false, and the month and year
        // pickers get null labels.
        if (languageType == 2) {
            pvTime.b(true);
        }
        // The boolean flags differ by type: three true for day, two for month, one for year.
        if (sortCodes[0].equals(selectedSortType.value)) {
            pvTime.o(new boolean[]{true, true, true, false, false, false});
            pvTime.n(context.getString(R.string.time_title_day));
        } else if (sortCodes[1].equals(selectedSortType.value)) {
            pvTime.o(new boolean[]{true, true, false, false, false, false});
            pvTime.n(context.getString(R.string.time_title_month));
            if (languageType == 2) {
                pvTime.h(null, null, null, null, null, null);
            }
        } else if (sortCodes[2].equals(selectedSortType.value)) {
            pvTime.o(new boolean[]{true, false, false, false, false, false});
            pvTime.n(context.getString(R.string.time_title_year));
            if (languageType == 2) {
                pvTime.h(null, null, null, null, null, null);
            }
        }

        pvTime.e(c);
        pvTime.a().v();
    }

}
