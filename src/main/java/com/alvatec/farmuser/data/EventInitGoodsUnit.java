/*
 * Keeps a final reference to the given EditGoodsUnit list, stored as passed and not copied.
 */
package com.alvatec.farmuser.data;

import java.util.List;

public final class EventInitGoodsUnit {

    private final List<EditGoodsUnit> unit;

    public final List<EditGoodsUnit> getUnit() {
        return this.unit;
    }

    public EventInitGoodsUnit(List<EditGoodsUnit> unit) {
        this.unit = unit;
    }
}
