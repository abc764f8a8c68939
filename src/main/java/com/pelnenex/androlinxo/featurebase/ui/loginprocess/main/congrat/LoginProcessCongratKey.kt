/*
 * A parcelable fragment key that creates a new LoginCongratFragment on each createFragment call.
 * PaperParcel generates its Parcelable CREATOR, and equals and hashCode both rest on tag alone.
 */
package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.congrat

import android.os.Parcelable
import app.fragment.FragmentKey
import app.fragment.KeyedFragment
import app.congrat.LoginCongratFragment
import paperparcel.PaperParcel

@PaperParcel
class LoginProcessCongratKey(val tag: String) : FragmentKey(tag) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginProcessCongratKey> = PaperParcelLoginProcessCongratKey.CREATOR
    }

    override fun createFragment(): KeyedFragment {
        return LoginCongratFragment()
    }

    override fun toString(): String {
        return "LoginProcessCongratKey(tag=$tag)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginProcessCongratKey) return false

        // Two distinct instances with the same tag are equal, which keeps equals consistent with
        // hashCode.
        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        return tag.hashCode()
    }
}
