/*
 * Names the redirect step of the login flow with a tag string, which it passes on to FragmentKey.
 * When asked, it builds a new TeltaTixRedirectFragment, and PaperParcel lets it be parcelled.
 */
package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.addbankidredirect

import android.os.Parcelable
import app.teltatix.redirect.TeltaTixRedirectFragment
import app.fragment.FragmentKey
import app.fragment.KeyedFragment
import paperparcel.PaperParcel

@PaperParcel
data class LoginProcessTeltaTixRedirectKey(val tag: String)
    : FragmentKey(tag) {

    /**
     * Uses the class name as the default tag, so all no-arg instances are equal.
     */
    constructor() : this(LoginProcessTeltaTixRedirectKey::class.java.name)

    override fun createFragment(): KeyedFragment {
        // Returns a new fragment instance on each call.
        return TeltaTixRedirectFragment()
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LoginProcessTeltaTixRedirectKey> = PaperParcelLoginProcessTeltaTixRedirectKey.CREATOR
    }
}
