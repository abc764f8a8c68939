/*
 * Defines the navigation key for SignUpPasswordFragment. The key holds only its tag, which equals
 * compares and hashCode hashes, so two instances with equal tags are treated as one.
 * createFragment builds a new SignUpPasswordFragment each time it is called. CREATOR exposes the
 * PaperParcel creator, cast to this class, for reading the key back from a Parcel.
 */
package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.signup.password

import android.os.Parcelable
import app.fragment.FragmentKey
import app.fragment.KeyedFragment
import paperparcel.PaperParcel
import app.signup.SignUpPasswordFragment

@PaperParcel
class LoginProcessSignupPasswordKey(val tag: String) : FragmentKey(tag) {

    override fun createFragment(): KeyedFragment = SignUpPasswordFragment()

    override fun toString() = "LoginProcessSignupPasswordKey(tag=$tag)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LoginProcessSignupPasswordKey) {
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
        val CREATOR: Parcelable.Creator<LoginProcessSignupPasswordKey> = PaperParcelLoginProcessSignupPasswordKey.CREATOR as Parcelable.Creator<LoginProcessSignupPasswordKey>
    }
}
