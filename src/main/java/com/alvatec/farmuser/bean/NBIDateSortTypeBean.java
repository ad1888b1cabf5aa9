/*
 * A picker option pairing a display name with a value; the picker shows name, and callers read
 * value.
 */
package com.alvatec.farmuser.bean;

import e.a.b.a;

public class NBIDateSortTypeBean implements a {
    public String name;
    public String value;

    public NBIDateSortTypeBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
