/*
 * Carries one nullable bankAccountId argument for the allocation details screen. It converts the
 * argument to and from both a Bundle and a SavedStateHandle, using the same "bankAccountId" key.
 * Reading from either source requires the key to be present, even though its value may be null.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AccountAllocationDetailsFragmentArgs(
    val bankAccountId: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("bankAccountId", this.bankAccountId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("bankAccountId", this.bankAccountId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountAllocationDetailsFragmentArgs {
            // Sets this class's class loader on the bundle before reading, so stored values are
            // unmarshalled with it.
            bundle.classLoader = AccountAllocationDetailsFragmentArgs::class.java.classLoader
            val __bankAccountId : String?
            if (bundle.containsKey("bankAccountId")) {
                __bankAccountId = bundle.getString("bankAccountId")
            } else {
                throw IllegalArgumentException("Required argument \"bankAccountId\" is missing and does not have an android:defaultValue")
            }
            return AccountAllocationDetailsFragmentArgs(__bankAccountId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccountAllocationDetailsFragmentArgs {
            val __bankAccountId : String?
            if (savedStateHandle.contains("bankAccountId")) {
                __bankAccountId = savedStateHandle.get<String?>("bankAccountId")
            } else {
                throw IllegalArgumentException("Required argument \"bankAccountId\" is missing and does not have an android:defaultValue")
            }
            return AccountAllocationDetailsFragmentArgs(__bankAccountId)
        }
    }
}
