/*
 * Defines the navigation key for SignupEmailFragment, a Parcelable FragmentKey that carries only a
 * tag. Each createFragment call returns a new SignupEmailFragment. Equality and hashing use tag
 * alone, so keys with the same tag are interchangeable in sets and maps. The companion CREATOR
 * casts the PaperParcel creator so Android can rebuild the key from a Parcel.
 */
package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.signup.email

import android.os.Parcelable
import data.SignupEmailFragment
import app.fragment.FragmentKey
import app.fragment.KeyedFragment
import paperparcel.PaperParcel

@PaperParcel
class LoginProcessSignupEmailKey(val tag: String) : FragmentKey(tag) {

    override fun createFragment(): KeyedFragment = SignupEmailFragment()

    override fun toString() = "LoginProcessSignupEmailKey(tag=$tag)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LoginProcessSignupEmailKey) {
            return false
        }

        if (tag != other.tag) {
            return false
        }

        return true
    }

    override fun hashCode() = tag.hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginProcessSignupEmailKey> = PaperParcelLoginProcessSignupEmailKey.CREATOR as Parcelable.Creator<LoginProcessSignupEmailKey>
    }
}
