/*
 * Parcelable key of the sign-in screen; createFragment returns a new SignInFragment with no
 * arguments.
 */
package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.signin

import android.os.Parcelable
import app.fragment.FragmentKey
import app.fragment.KeyedFragment
import app.signin.SignInFragment
import paperparcel.PaperParcel

@PaperParcel
class LoginProcessSigninKey(@JvmField val id: String = LoginProcessSigninKey::class.java.name) : FragmentKey(id) {

    @JvmField
    var signinFrom: Int = 0

    override fun createFragment(): KeyedFragment = SignInFragment()

    companion object {
        // Android rebuilds the key from a parcel through this field, so it must stay a static
        // field named CREATOR.
        @JvmField
        val CREATOR: Parcelable.Creator<LoginProcessSigninKey> = PaperParcelLoginProcessSigninKey.CREATOR
    }
}
