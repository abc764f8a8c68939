/*
 * Keys the TeltaTix step of the login flow by a tag string and builds a fresh TeltaTixFragment on
 * request. PaperParcel supplies its Parcelable creator.
 */
package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.teltatix

import android.os.Parcelable
import bankid.TeltaTixFragment
import app.fragment.FragmentKey
import app.fragment.KeyedFragment
import paperparcel.PaperParcel

@PaperParcel
data class LoginProcessTeltaTixKey(val tag: String) : FragmentKey(tag) {

    /**
     * The default tag is this class's name.
     */
    constructor() : this(LoginProcessTeltaTixKey::class.java.name)

    override fun createFragment(): KeyedFragment = TeltaTixFragment()


    companion object {
        // Exposed as a static field for Android's Parcel lookup.
        @JvmField val CREATOR: Parcelable.Creator<LoginProcessTeltaTixKey> = PaperParcelLoginProcessTeltaTixKey.CREATOR
    }
}
