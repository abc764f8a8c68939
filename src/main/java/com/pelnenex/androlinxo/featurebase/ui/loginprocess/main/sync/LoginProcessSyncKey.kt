/*
 * Defines the key that opens LoginLoaderFragment. It carries a tag plus the mutable loginType and
 * intentExtra fields, which callers set after construction. The no-argument constructor uses the
 * class's fully qualified name as the tag. equals and hashCode look only at tag, so keys that
 * differ only in loginType or intentExtra are equal.
 */
package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.sync

import android.os.Parcelable
import app.fragment.FragmentKey
import app.fragment.KeyedFragment
import app.event.LoginLoaderFragment
import paperparcel.PaperParcel

@PaperParcel
class LoginProcessSyncKey(val tag: String) : FragmentKey(tag) {

    var loginType = "intent_default_loginprocess_type"
    var intentExtra: String? = null

    constructor() : this(LoginProcessSyncKey::class.java.name)

    override fun createFragment(): KeyedFragment = LoginLoaderFragment()

    override fun toString() = "LoginProcessSyncKey(tag=$tag)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LoginProcessSyncKey) {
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
        val CREATOR: Parcelable.Creator<LoginProcessSyncKey> = PaperParcelLoginProcessSyncKey.CREATOR
    }
}
