/*
 * Writes LoginProcessSyncKey to a Parcel and reads it back, one field at a time. writeToParcel
 * emits tag, loginType, intentExtra and fragmentTag in that order. CREATOR.createFromParcel reads
 * the same four strings in the same order, so any change to one side must be mirrored on the
 * other.
 */
package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.sync

import android.os.Parcel
import android.os.Parcelable

internal object PaperParcelLoginProcessSyncKey {

    @JvmField
    val CREATOR: Parcelable.Creator<LoginProcessSyncKey> = object : Parcelable.Creator<LoginProcessSyncKey> {
        override fun createFromParcel(parcel: Parcel): LoginProcessSyncKey {
            val tag: String
            val loginType: String
            val intentExtra: String?
            val fragmentTag: String?

            tag = parcel.readString()!!

            // tag and loginType are read with !!, so a parcel holding null in either position
            // throws NullPointerException; intentExtra and fragmentTag may be null.
            loginType = parcel.readString()!!

            intentExtra = parcel.readString()

            fragmentTag = parcel.readString()

            // The constructor takes only the tag, so the other three fields are assigned after
            // construction.
            val loginProcessSyncKey = LoginProcessSyncKey(tag)
            loginProcessSyncKey.loginType = loginType
            loginProcessSyncKey.intentExtra = intentExtra
            loginProcessSyncKey.fragmentTag = fragmentTag

            return loginProcessSyncKey
        }

        override fun newArray(size: Int) = arrayOfNulls<LoginProcessSyncKey>(size)
    }

    @JvmStatic fun writeToParcel(`object`: LoginProcessSyncKey, dest: Parcel,
                                 flags: Int) {
        val tag: String = `object`.tag
        dest.writeString(tag)

        val loginType: String = `object`.loginType
        dest.writeString(loginType)

        val intentExtra: String? = `object`.intentExtra
        dest.writeString(intentExtra)

        val fragmentTag: String? = `object`.fragmentTag
        dest.writeString(fragmentTag)
    }
}
