/*
 * Describes the PIN login screen as a parcelable fragment key: CREATOR rebuilds the key from a
 * parcel, and createFragment builds a new PinLoginFragment from the key's state on each call.
 */
package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.login

import android.os.Bundle
import android.os.Parcelable
import app.fragment.FragmentKey
import app.fragment.KeyedFragment
import app.login.PinLoginFragment
import paperparcel.PaperParcel

@PaperParcel
class LoginProcessLoginKey(@JvmField val id: String = LoginProcessLoginKey::class.java.name) : FragmentKey(id) {

    /**
     * Stays null unless the caller sets it; then the fragment gets an empty argument bundle, and a
     * fid of 42 would arrive as the string "42".
     */
    @JvmField
    var fid: Long? = null

    /** A bank id (fid) given to the login travels to the fragment as "fid_from_deeplink". */
    override fun createFragment(): KeyedFragment = PinLoginFragment().apply {
        arguments = Bundle().apply { fid?.let { putString("fid_from_deeplink", it.toString()) } }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginProcessLoginKey> = PaperParcelLoginProcessLoginKey.CREATOR
    }
}
