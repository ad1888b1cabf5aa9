/*
 * A GoodsView that can also receive unit lists. GoodsPresenter.loadUnits checks for this type
 * before calling showUnits.
 */
package com.alvatec.farmuser.goods;

import com.alvatec.farmuser.bean.NBIGoodsBean;
import com.alvatec.farmuser.bean.NBIUnitBean;

import java.util.ArrayList;

public interface GoodsUnitView extends GoodsView {
    void showUnits(ArrayList<NBIUnitBean> units, NBIGoodsBean nbiGoodsBean, int catType);

}
