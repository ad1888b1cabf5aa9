/*
 * Static helpers that turn raw values into display strings: a truncated quotient, a label for
 * either of two bean types, a timestamp built through string resources with or without its year,
 * and a count shortened with a k suffix. The methods are independent and hold no state.
 */
package com.alvatec.farmuser.toolkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcelable;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.alvatec.farmuser.NBIApplication;
import com.alvatec.farmuser.R;
import com.alvatec.farmuser.bean.NBIGreenBean;

import java.util.Calendar;
import java.util.Date;

public class FormatUtils {

    /**
     * The int is promoted to float for the division and the cast truncates toward zero, so
     * divide(7, 2f) gives 3 and divide(-7, 2f) gives -3.
     */
    public static int divide(int i1, float i2) {

        return (int) (i1 / i2);
    }

    /**
     * Returns an empty string for null and for any Parcelable that is neither bean type. A pipe
     * bean is labelled with its parent name, a spaced dash and then its pipe name, e.g. "A - 3".
     */
    public static String getDisplayName(Parcelable data) {
        if (data == null) {
            return "";
        }
        String result = "";
        if (data instanceof NBIGreenBean) {
            NBIGreenBean tmp = (NBIGreenBean) data;
            result = tmp.getGreen_house_name();
        } else if (data instanceof NBIGreenBean.NBIGreenPipeBean) {
            NBIGreenBean.NBIGreenPipeBean tmp = (NBIGreenBean.NBIGreenPipeBean) data;
            result = tmp.getParent_name() + " - " + tmp.getPipe_name();
        }
        return result;
    }

    public static String formatTime(Context context, String time) {

        if (StringUtils.isEmpty(time) || "0".equals(time)) {
            return NBIApplication.getContext().getString(R.string.none);
        }

        // the raw value is shown unless both language strings match
        if (!context.getString(R.string.language_tag_cn).equals(context.getString(R.string
                .language_tag_en))) {
            return time;
        }

        Date d = TimeUtils.string2Date(time);

        // calendar holds the parsed time and cal holds the current time; only their years are
        // compared below.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);

        Calendar cal = Calendar.getInstance();
        cal.setTime(TimeUtils.millis2Date(System.currentTimeMillis()));

        // Calendar months are zero-based, hence the +1. Hour and minute are padded to two digits
        // but month and day are not, so 5 March 09:07 gives month "3", day "5" and "09:07".
        String year = "" + calendar.get(Calendar.YEAR);
        String month = "" + (calendar.get(Calendar.MONTH) + 1);
        String day = "" + (calendar.get(Calendar.DAY_OF_MONTH));
        String hour = "" + (calendar.get(Calendar.HOUR_OF_DAY) < 10 ? "0" : "") + calendar.get
                (Calendar.HOUR_OF_DAY);
        String minute = "" + (calendar.get(Calendar.MINUTE) < 10 ? "0" : "") + calendar.get
                (Calendar.MINUTE);

        String strTime;

        // The year is printed only when the parsed time falls in a different calendar year from
        // now; within the current year the shorter resource is used.
        if ((cal.get(Calendar.YEAR) != calendar.get(Calendar.YEAR))) {
            strTime = NBIApplication.getContext().getString(R.string.format_chs_date_with_year,
                    year, month, day, hour + ":" + minute);
        } else {
            strTime = NBIApplication.getContext().getString(R.string.format_chs_date_without_year,
                    month, day, hour + ":" + minute);
        }
        return strTime;
    }

    /**
     * Parses the string as a float, formats its absolute value and restores the leading minus.
     * Values above 999 are divided by 1000 and get a k: 1500 leaves a remainder and becomes
     * "1.50k", while 2000 becomes "2k". Smaller values keep two decimals only when the hundredths
     * are nonzero: 12.5 gives "12.50" and 12 gives "12". A null or unparsable string is caught and
     * yields "N/A".
     */
    @SuppressLint("DefaultLocale")
    public static String formatCount(String count) {
        String result = null;
        try {
            float iCount = Float.parseFloat(count);
            boolean bNagetive = iCount < 0;
            if (bNagetive) {
                iCount = 0 - iCount;
            }
            String formatFloatWithDecimal = (bNagetive ? "-" : "") + "%.2f";
            String formatFloatWithoutDecimal = (bNagetive ? "-" : "") + "%.0f";
            if (iCount > 999) {
                if (iCount % 1000 > 0) {
                    result = String.format(formatFloatWithDecimal, iCount / 1000) + "k"; //保留2位小数
                } else {
                    result = String.format(formatFloatWithoutDecimal, iCount / 1000) + "k";
                }
            } else {
                if ((int) (iCount * 100) % 100 > 0) {
                    result = String.format(formatFloatWithDecimal, iCount); //保留2位小数
                } else {
                    result = String.format(formatFloatWithoutDecimal, iCount);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "N/A";
        }

        return result;
    }
}
