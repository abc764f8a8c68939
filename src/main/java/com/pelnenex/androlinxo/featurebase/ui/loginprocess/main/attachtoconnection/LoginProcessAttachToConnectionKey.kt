/*
 * Keys the attach-to-connection step of the login flow by a tag string and builds a fresh
 * AttachToConnectionFragment when asked. It is parcelled through the generated PaperParcel
 * creator.
 */
package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.attachtoconnection

import android.os.Parcelable
import app.dashboard.AttachToConnectionFragment
import app.fragment.FragmentKey
import app.fragment.KeyedFragment
import paperparcel.PaperParcel

@PaperParcel
data class LoginProcessAttachToConnectionKey(val tag: String) : FragmentKey(tag) {

    /**
     * The default tag is the class name, so default-built keys compare equal.
     */
    constructor() : this(LoginProcessAttachToConnectionKey::class.java.name)

    /**
     * Never reuses a fragment; each call returns a new one.
     */
    override fun createFragment(): KeyedFragment = AttachToConnectionFragment()

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LoginProcessAttachToConnectionKey> = PaperParcelLoginProcessAttachToConnectionKey.CREATOR
    }
}
