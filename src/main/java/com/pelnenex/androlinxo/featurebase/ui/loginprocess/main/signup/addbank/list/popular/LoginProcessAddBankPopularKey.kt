/*
 * Parcelable key of the popular banks' screen: it holds an optional ProviderModel, and
 * createFragment returns a new AddBankPopularFragment with no arguments.
 */
package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.signup.addbank.list.popular

import android.os.Parcelable
import app.fragment.FragmentKey
import app.fragment.KeyedFragment
import addbank.AddBankPopularFragment
import paperparcel.PaperParcel
import app.provider.ProviderModel

@PaperParcel
class LoginProcessAddBankPopularKey(@JvmField val id: String = LoginProcessAddBankPopularKey::class.java.name) : FragmentKey(id) {

    /**
     * Starts null; as a JvmField, Java callers set it directly.
     */
    @JvmField
    var bank: ProviderModel? = null

    override fun createFragment(): KeyedFragment = AddBankPopularFragment()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginProcessAddBankPopularKey> = PaperParcelLoginProcessAddBankPopularKey.CREATOR
    }
}
