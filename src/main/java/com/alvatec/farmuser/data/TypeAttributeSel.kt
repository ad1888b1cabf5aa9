package com.alvatec.farmuser.data

import android.os.Parcel
import android.os.Parcelable

/**
 * One option of a selectable attribute; selected is changed in place by the option picker.
 */
data class TypeAttributeSel(var id: Int, var name: String?, var selected: Boolean = false) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(if (selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<TypeAttributeSel> {
        override fun createFromParcel(source: Parcel) = TypeAttributeSel(source.readInt(), source.readString(), source.readInt() == 1)
        override fun newArray(size: Int) = arrayOfNulls<TypeAttributeSel>(size)
    }
}
