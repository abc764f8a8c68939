/*
 * Parcelable key of the list of all banks; createFragment returns a new BankFragment with no
 * arguments on each call.
 */
package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.signup.addbank.list.all

import android.os.Parcelable
import app.fragment.FragmentKey
import app.fragment.KeyedFragment
import app.addbank.BankFragment
import paperparcel.PaperParcel

@PaperParcel
class LoginProcessAddBankAllKey(@JvmField val id: String = LoginProcessAddBankAllKey::class.java.name) : FragmentKey(id) {

    override fun createFragment(): KeyedFragment = BankFragment()

    companion object {
        // The Parcelable contract needs this static CREATOR to rebuild the key.
        @JvmField
        val CREATOR: Parcelable.Creator<LoginProcessAddBankAllKey> = PaperParcelLoginProcessAddBankAllKey.CREATOR
    }
}
