/*
 * Holds one goods unit's id, amount and unit name, and lets Android pass it between components as
 * a Parcelable through the CREATOR companion.
 */
package com.alvatec.farmuser.data

import android.os.Parcel
import android.os.Parcelable

data class EditGoodsUnit(
    var id: Int,
    var amount: String?,
    var unit_name: String?
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them (int, then two strings);
     * changing the order on only one side would swap amount and unit_name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString() ) {
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(amount)
        parcel.writeString(unit_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EditGoodsUnit> {
        override fun createFromParcel(parcel: Parcel): EditGoodsUnit {
            return EditGoodsUnit(parcel)
        }

        override fun newArray(size: Int): Array<EditGoodsUnit?> {
            return arrayOfNulls(size)
        }
    }

}
