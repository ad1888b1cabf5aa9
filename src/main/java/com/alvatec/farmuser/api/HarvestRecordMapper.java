/*
 * Applies the same status rules as FarmRepository.subscribeResponse to harvest-record results,
 * whose status and message sit on the result itself instead of in an NBIHttpResponse. On SUCCESS
 * the whole result passes through unchanged. Every other status posts the matching EventBus event
 * where one applies and then throws, so the subscriber gets onError. It runs on the io scheduler
 * inside subscribeRecords.
 */
package com.alvatec.farmuser.api;

import com.alvatec.farmuser.bean.NBIHarvestRecordResult;
import com.alvatec.farmuser.event.BooleanEvent;
import com.alvatec.farmuser.event.ResumeEvent;
import com.alvatec.farmuser.event.AddressEvent;
import com.alvatec.farmuser.external.retrofit.ApiException;
import com.alvatec.farmuser.external.retrofit.NBIHttpStatus;
import com.alvatec.farmuser.external.retrofit.NoAuthException;
import com.alvatec.farmuser.external.retrofit.TokenAvailableException;

import io.reactivex.functions.Function;

public final class HarvestRecordMapper implements Function<NBIHarvestRecordResult, NBIHarvestRecordResult> {

    /**
     * Holds no fields, so one shared INSTANCE serves every request; the private constructor keeps
     * it the only one.
     */
    public static final HarvestRecordMapper INSTANCE = new HarvestRecordMapper();

    private HarvestRecordMapper() {
    }

    @Override
    public NBIHarvestRecordResult apply(NBIHarvestRecordResult result) throws Exception {
        if (result.status == NBIHttpStatus.SUCCESS.code) {
            return result;
        } else if (result.status == NBIHttpStatus.FAIL_TOKEN_UNACCESS.code) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ResumeEvent());
            throw new TokenAvailableException();
        } else if (result.status == NBIHttpStatus.NEED_TO_PAY.code) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new AddressEvent(result.message));
            // The server message goes to AddressEvent, and the exception carries fixed text
            // instead.
            throw new ApiException(result.status, "不弹框");
        } else if (result.status == NBIHttpStatus.FAIL_AUTH.code) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new BooleanEvent(true));
            NBIHttpStatus.FAIL_AUTH.message = result.message;
            throw new NoAuthException(NBIHttpStatus.FAIL_AUTH);
        } else {
            throw new ApiException(result.status, result.message);
        }
    }
}
