/*
 * Defines the navigation key for SlideshowFragment, a Parcelable FragmentKey whose only state is
 * its tag. createFragment returns a fresh SlideshowFragment on every call. equals and hashCode use
 * tag alone, so keys with equal tags match in sets and maps. The companion CREATOR casts the
 * PaperParcel creator so the key can be restored from a Parcel.
 */
package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.slideshow

import android.os.Parcelable
import app.fragment.FragmentKey
import app.fragment.KeyedFragment
import paperparcel.PaperParcel
import app.collections2.SlideshowFragment

@PaperParcel
class LoginProcessSlideshowKey(val tag: String) : FragmentKey(tag) {

    override fun createFragment(): KeyedFragment = SlideshowFragment()

    override fun toString() = "LoginProcessSlideshowKey(tag=$tag)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LoginProcessSlideshowKey) {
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
        val CREATOR: Parcelable.Creator<LoginProcessSlideshowKey> = PaperParcelLoginProcessSlideshowKey.CREATOR as Parcelable.Creator<LoginProcessSlideshowKey>
    }
}
