package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.login

import android.os.Parcelable
import app.fragment.FragmentKey
import app.fragment.KeyedFragment
import app.login.PinLoginFragment
import paperparcel.PaperParcel

@PaperParcel
class LoginProcessLoginKey(@JvmField val id: String = LoginProcessLoginKey::class.java.name) : FragmentKey(id) {

    @JvmField
    var fid: Long? = null

    override fun createFragment(): KeyedFragment = PinLoginFragment()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginProcessLoginKey> = PaperParcelLoginProcessLoginKey.CREATOR
    }
}
