package com.alvatec.farmuser.goods;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.alvatec.farmuser.R;
import com.alvatec.farmuser.api.FarmRepository;
import com.alvatec.farmuser.application.base.BasePresenter;
import com.alvatec.farmuser.bean.NBIGoodsBean;
import com.alvatec.farmuser.bean.NBIUnitBean;
import com.alvatec.farmuser.event.HomeRefreshEvent;
import com.alvatec.farmuser.external.retrofit.HttpListener;
import com.alvatec.farmuser.external.retrofit.HttpSubscriber;
import com.alvatec.farmuser.external.retrofit.NBIHttpStatus;

import java.util.ArrayList;

/**
 * Goods and unit requests; unit results reach only views that implement GoodsUnitView.
 */
public class GoodsPresenter extends BasePresenter<GoodsView> {

    private io.reactivex.disposables.b disposable = null;

    public GoodsPresenter(Context context) {
        super(context);
    }

    public void addGoods(String goodsName, boolean status) {
        if (StringUtils.isEmpty(goodsName)) {
            getView().showToast(context.getString(R.string.goods_name_hint));
            return;
        }
        // Names longer than 8 are rejected, so 9 fails; length counts UTF-16 units.
        if (goodsName.length() > 8) {
            getView().showToast(context.getString(R.string.product_name));
            return;
        }
        // The status flag goes both into the params and, separately, to saveUnit.
        FarmRepository.getInstance().saveUnit(GoodsParams.buildGoodsParams(goodsName, status),
                new HttpSubscriber<>(new HttpListener<Object>() {
                    // Inside onFail, status is the NBIHttpStatus parameter, shadowing the boolean
                    // argument.
                    @Override
                    public void onFail(NBIHttpStatus status) {
                        getView().showLoading();
                        getView().showToast(status.toastMsg());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        getView().showToast(context.getString(R.string.success_add));
                        org.greenrobot.eventbus.EventBus.getDefault().post(new HomeRefreshEvent());
                        getView().showLoading();
                        getView().dismissDialog();
                    }
                }), status);
    }


    public void reset() {

    }

    public void onDestroy() {
        // disposable starts null, hence the guard.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void loadUnits(String unitId, NBIGoodsBean nbiGoodsBean, int catType) {
        getView().showProgress(null, false);
        FarmRepository.getInstance().getUnitList(GoodsParams.buildGoodsIdParams(unitId), new HttpSubscriber<>(new HttpListener<ArrayList<NBIUnitBean>>() {
            @Override
            public void onFail(NBIHttpStatus status) {
                getView().showLoading();
                getView().showToast(status.toastMsg());
            }

            @Override
            public void onSuccess(ArrayList<NBIUnitBean> nbiUnitBeans) {
                // Other view types get no units, but showLoading is still called.
                if (getView() instanceof GoodsUnitView) {
                    ((GoodsUnitView) getView()).showUnits(nbiUnitBeans, nbiGoodsBean, catType);
                }
                getView().showLoading();
            }
        }));
    }
}
