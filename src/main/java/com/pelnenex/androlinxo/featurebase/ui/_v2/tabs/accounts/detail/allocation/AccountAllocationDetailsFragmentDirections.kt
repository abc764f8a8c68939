/*
 * Builds the navigation action from the allocation details screen along
 * allocationDetailsAssetsAction. It pairs a fixed action id with a Bundle holding the chosen asset
 * category and the bank account id. The outer class has a private constructor, so callers go
 * through the companion factory.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.AllocationMainInfoItem
import java.io.Serializable

class AccountAllocationDetailsFragmentDirections private constructor() {
    data class AllocationDetailsAssetsAction(
        val assetCategory: AllocationMainInfoItem,
        val bankAccountId: String?
    ) : NavDirections {
        override val actionId: Int = R.id.allocationDetailsAssetsAction

        /**
         * The getter builds a new Bundle each time arguments is read.
         */
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Picks the storage type at runtime, trying Parcelable first and then
                // Serializable. A type implementing both is therefore stored as a Parcelable.
                if (Parcelable::class.java.isAssignableFrom(AllocationMainInfoItem::class.java)) {
                    result.putParcelable("assetCategory", this.assetCategory as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AllocationMainInfoItem::class.java)) {
                    result.putSerializable("assetCategory", this.assetCategory as Serializable)
                } else {
                    // This throws only if AllocationMainInfoItem implements neither interface, and
                    // it happens when arguments is read, not when the action is created.
                    throw UnsupportedOperationException(AllocationMainInfoItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null bankAccountId is still written under its key, so a reader checking key
                // presence accepts it.
                result.putString("bankAccountId", this.bankAccountId)
                return result
            }
    }

    companion object {
        fun allocationDetailsAssetsAction(assetCategory: AllocationMainInfoItem,
                bankAccountId: String?): NavDirections =
            AllocationDetailsAssetsAction(assetCategory, bankAccountId)
    }
}
