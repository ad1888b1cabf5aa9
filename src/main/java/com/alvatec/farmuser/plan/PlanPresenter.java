/*
 * Adds plans and loads or searches the plan overview through FarmRepository, pushing results to
 * the attached PlanView. Views are narrowed with instanceof: only PlanAddView hears about adds,
 * and only PlanListView receives list data. loadPlans and searchPlans share pageIndex: a refresh
 * resets it to 1, an append increments it before the request, and a failed append decrements it
 * back. Because the counter is shared, mixing the two methods continues from whichever page the
 * other left. Every request shows progress first and calls showLoading in both outcomes.
 */
package com.alvatec.farmuser.plan;

import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.alvatec.farmuser.R;
import com.alvatec.farmuser.api.FarmRepository;
import com.alvatec.farmuser.application.base.BasePresenter;
import com.alvatec.farmuser.bean.NBIPlanOverviewBean;
import com.alvatec.farmuser.external.retrofit.HttpListener;
import com.alvatec.farmuser.external.retrofit.HttpSubscriber;
import com.alvatec.farmuser.external.retrofit.NBIHttpStatus;
import com.alvatec.farmuser.request.ListParams;
import com.alvatec.farmuser.toolkit.RequestParams;

import java.util.HashMap;

public class PlanPresenter extends BasePresenter<PlanView> {

    public PlanPresenter(Context context) {
        super(context);
    }

    /**
     * Starts at 1, so the first non-refresh call requests page 2.
     */
    private int pageIndex = 1;

    public void addPlan(String newPlanName) {
        // Null or empty name only shows a toast; no progress or request.
        if (StringUtils.isEmpty(newPlanName)) {
            getView().showToast(context.getString(R.string.plan_add_input_name));
            return;
        }

        getView().showProgress(null, false);

        HashMap<String, Object> params = RequestParams.getParamsWithUser( );
        params.put("name", newPlanName);
        FarmRepository.getInstance( )
                .addPlanSpecification(params, new HttpSubscriber<Object>(new HttpListener<Object>( ) {
                    @Override
                    public void onSuccess(Object data) {
                        // A view that is only a PlanView gets no success callback, just
                        // showLoading.
                        if (getView( ) instanceof PlanAddView) {
                            ((PlanAddView) getView( )).onAddSuccess( );
                        }
                        getView( ).showLoading( );
                    }

                    @Override
                    public void onFail(NBIHttpStatus status) {
                        getView( ).showToast(status.toastMsg( ));
                        getView( ).showLoading( );
                    }
                }));
    }

    /**
     * 加载计划列表
     */
    public void loadPlans(boolean refresh) {
        getView( ).showProgress(null, false);

        // Example: at page 3, refresh sets 1, append sets 4; if that append fails, onFail restores
        // 3.
        if (refresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        // 加载计划列表
        FarmRepository.getInstance( )
                .getPlanOverview(PlanQuery.buildParams(pageIndex, true), new HttpSubscriber<NBIPlanOverviewBean>(new HttpListener<NBIPlanOverviewBean>( ) {
                    // PlanQuery.buildParams with true sends limit 20, matching the page size
                    // checked below.
                    @Override
                    public void onSuccess(NBIPlanOverviewBean planOverviewBean) {

                        // Views that are not a PlanListView skip both the list update and the
                        // end-of-data check.
                        if (getView( ) instanceof PlanListView) {
                            if (refresh) {
                                ((PlanListView) getView( )).setPlans(planOverviewBean.getList( ));
                            } else {
                                ((PlanListView) getView( )).appendPlans(planOverviewBean.getList( ));
                            }

                            // 每页 20 条，当数据小于 20 条时隐藏刷新控件
                            if (ObjectUtils.isEmpty(planOverviewBean.getList( ))
                                    || planOverviewBean.getList( ).size() < 20){
                                // Example: 15 items (fewer than 20) or a null or empty list hides
                                // it; exactly 20 leaves it, so a final full page needs one more
                                // empty load.
                                getView( ).hideLoading( );
                            }
                        }

                        getView( ).showLoading( );
                    }

                    @Override
                    public void onFail(NBIHttpStatus status) {
                        // Only appends roll back; a failed refresh keeps pageIndex at 1.
                        if (!refresh) {
                            pageIndex--;
                        }
                        getView( ).showToast(status.toastMsg( ));
                        getView( ).showLoading( );
                    }
                }));

    }

    /**
     * 按关键字加载计划列表
     *
     * @param newText    查询关键字
     * @param onRefresh  是否是刷新列表，true 则新建列表，false 则附加列表
     */
    public void searchPlans(String newText, boolean onRefresh) {
        getView( ).showProgress(null, false);

        // Same paging rule as loadPlans, on the same counter.
        if (onRefresh) {
            pageIndex = 1;
        } else {
            pageIndex ++;
        }
        FarmRepository.getInstance( )
                .getPlanOverview(ListParams.buildParams(newText, pageIndex), new HttpSubscriber<NBIPlanOverviewBean>(new HttpListener<NBIPlanOverviewBean>( ) {
                    @Override
                    public void onSuccess(NBIPlanOverviewBean planOverviewBean) {

                        if (getView( ) instanceof PlanListView) {
                            if (onRefresh) {
                                ((PlanListView) getView( )).setPlans(planOverviewBean.getList( ));
                            } else {
                                ((PlanListView) getView( )).appendPlans(planOverviewBean.getList( ));
                            }

                            // pageIndex is read when the response arrives, so an empty first page
                            // never hides the control; example: page 3 empty hides it, page 1
                            // empty does not.
                            if (pageIndex != 1) {
                                // 不是第一页时，如果结果为空，则判断为没有更多数据，否则不处理
                                if (ObjectUtils.isEmpty(planOverviewBean.getList( )))
                                    getView( ).hideLoading( );
                            }

                        }

                        getView( ).showLoading( );
                    }

                    @Override
                    public void onFail(NBIHttpStatus status) {
                        // Undoes the increment so retrying the append asks for the same page.
                        if (!onRefresh) {
                            pageIndex--;
                        }
                        getView( ).showToast(status.toastMsg( ));
                        getView( ).showLoading( );
                    }
                }));
    }

}
