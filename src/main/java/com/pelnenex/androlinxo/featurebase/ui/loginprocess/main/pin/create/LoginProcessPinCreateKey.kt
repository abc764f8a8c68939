package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.pin.create

import android.os.Parcelable
import app.fragment.FragmentKey
import app.fragment.KeyedFragment
import app.pin.PinCreateFragment
import paperparcel.PaperParcel

@PaperParcel
class LoginProcessPinCreateKey(@JvmField val id: String = LoginProcessPinCreateKey::class.java.name) : FragmentKey(id) {

    @JvmField
    var createFrom: Int = 0

    override fun createFragment(): KeyedFragment = PinCreateFragment()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginProcessPinCreateKey> = PaperParcelLoginProcessPinCreateKey.CREATOR
    }
}
