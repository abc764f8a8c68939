/*
 * Defines the navigation key that builds a BrileRaFragment. createFragment returns a new fragment
 * on each call, while equals and hashCode depend on tag alone, so two keys with equal tags count
 * as the same key. CREATOR hands Android the PaperParcel creator, cast to this key's type, so the
 * key can be rebuilt from a Parcel.
 */
package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.signup.addbank.brilera

import android.os.Parcelable
import app.fragment.FragmentKey
import app.fragment.KeyedFragment
import paperparcel.PaperParcel
import app.brilera.BrileRaFragment

@PaperParcel
class LoginProcessBrileRaKey(val tag: String) : FragmentKey(tag) {

    override fun createFragment(): KeyedFragment = BrileRaFragment()

    override fun toString() = "LoginProcessBrileRaKey(tag=$tag)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LoginProcessBrileRaKey) {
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
        val CREATOR: Parcelable.Creator<LoginProcessBrileRaKey> = PaperParcelLoginProcessBrileRaKey.CREATOR as Parcelable.Creator<LoginProcessBrileRaKey>
    }
}
