/*
 * Parcelable key of a bank group's screen: it carries a bank as a ParcelableValue, and
 * createFragment returns a new AddBankFragment with no arguments.
 */
package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.signup.addbank.list.group

import android.os.Parcelable
import app.fragment.FragmentKey
import app.fragment.KeyedFragment
import app.provider2.AddBankFragment
import paperparcel.PaperParcel
import app.model.ParcelableValue

@PaperParcel
class LoginProcessAddBankGroupKey(@JvmField val id: String = LoginProcessAddBankGroupKey::class.java.name) : FragmentKey(id) {

    /**
     * Null until the caller sets it before the key is shown.
     */
    @JvmField
    var bank: ParcelableValue? = null

    override fun createFragment(): KeyedFragment = AddBankFragment()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginProcessAddBankGroupKey> = PaperParcelLoginProcessAddBankGroupKey.CREATOR
    }
}
