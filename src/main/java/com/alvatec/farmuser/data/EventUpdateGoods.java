/*
 * Immutable holder of a single goods type name string, fixed at construction; it may be null.
 */
package com.alvatec.farmuser.data;

public final class EventUpdateGoods {

    private final String goodsTypeName;

    public final String getGoodsTypeName() {
        return this.goodsTypeName;
    }

    public EventUpdateGoods(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

}
