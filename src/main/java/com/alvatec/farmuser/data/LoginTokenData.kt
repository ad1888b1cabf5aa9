/*
 * Access, refresh and type strings for a login token. The class is Parcelable so that Login can
 * nest it with writeParcelable.
 */
package com.alvatec.farmuser.data

import android.os.Parcel
import android.os.Parcelable

data class LoginTokenData(
    var accessToken: String?,
    var refreshToken: String?,
    var tokenType: String?
):Parcelable{
    /**
     * The three strings are read back in the order they were written, and any of them may come
     * back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
        parcel.writeString(tokenType)
    }

    /**
     * Returns zero because none of the written fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginTokenData> {
        override fun createFromParcel(parcel: Parcel): LoginTokenData {
            return LoginTokenData(parcel)
        }

        override fun newArray(size: Int): Array<LoginTokenData?> {
            return arrayOfNulls(size)
        }
    }
}
