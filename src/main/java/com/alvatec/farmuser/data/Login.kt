/*
 * A login result holding a user id and optional token data, made Parcelable so it can travel in a
 * Parcel.
 */
package com.alvatec.farmuser.data

import android.os.Parcel
import android.os.Parcelable

data class Login(
    var uid: Int,
    var tokenData: LoginTokenData?
) :Parcelable{
    /**
     * Reads the fields in the order writeToParcel writes them. If either order changes alone, the
     * values read back are wrong.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable(LoginTokenData::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(uid)
        parcel.writeParcelable(tokenData, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Login> {
        override fun createFromParcel(parcel: Parcel): Login {
            return Login(parcel)
        }

        override fun newArray(size: Int): Array<Login?> {
            return arrayOfNulls(size)
        }
    }
}
