/*
 * Parcelable key of the PIN creation screen: the caller sets createFrom, CREATOR rebuilds the key
 * from a parcel, and createFragment hands createFrom to a new PinCreateFragment.
 */
package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.pin.create

import android.os.Bundle
import android.os.Parcelable
import app.fragment.FragmentKey
import app.fragment.KeyedFragment
import app.pin.PinCreateFragment
import paperparcel.PaperParcel

@PaperParcel
class LoginProcessPinCreateKey(@JvmField val id: String = LoginProcessPinCreateKey::class.java.name) : FragmentKey(id) {

    /**
     * Defaults to 0 when never set, and the fragment then receives PIN_CREATE_FROM as 0.
     */
    @JvmField
    var createFrom: Int = 0

    /** The fragment reads the flow it was opened from (1 sign-up, 2 sign-in) in its arguments. */
    override fun createFragment(): KeyedFragment = PinCreateFragment().apply {
        arguments = Bundle().apply { putInt("PIN_CREATE_FROM", createFrom) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginProcessPinCreateKey> = PaperParcelLoginProcessPinCreateKey.CREATOR
    }
}
