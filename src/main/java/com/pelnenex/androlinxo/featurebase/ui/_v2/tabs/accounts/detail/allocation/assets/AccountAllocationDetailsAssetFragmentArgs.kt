/*
 * Carries the two navigation arguments for the asset allocation detail screen and converts them to
 * and from a Bundle or a SavedStateHandle. The to-methods write the asset category under
 * "assetCategory" and the nullable account id under "bankAccountId", and the from-methods read
 * those same keys back to rebuild the data class, so the key names must match on both sides. The
 * category is stored as Parcelable if its class implements that, else as Serializable, else
 * conversion throws. When reading, both keys must be present, but the account id's value may be
 * null.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.assets

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.AllocationMainInfoItem
import java.io.Serializable
import androidx.navigation.NavArgs

data class AccountAllocationDetailsAssetFragmentArgs(
        val assetCategory: AllocationMainInfoItem,
        val bankAccountId: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
                // The check is made on the class, not the instance, so every call takes the same
                // branch. Parcelable is tried first, so a class that implements both interfaces is
                // stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(AllocationMainInfoItem::class.java)) {
                __outBundle.putParcelable("assetCategory", this.assetCategory as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AllocationMainInfoItem::class.java)) {
                __outBundle.putSerializable("assetCategory", this.assetCategory as Serializable)
                } else {
                throw UnsupportedOperationException(AllocationMainInfoItem::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
                }
        // putString accepts null, so a null id is still written as a present key with a null
        // value, which fromBundle accepts.
        __outBundle.putString("bankAccountId", this.bankAccountId)
        return __outBundle
    }

    /**
     * Mirrors toBundle with the same keys and branch order, so fromSavedStateHandle can read back
     * what this writes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __outSavedStateHandle = SavedStateHandle()
                if (Parcelable::class.java.isAssignableFrom(AllocationMainInfoItem::class.java)) {
                __outSavedStateHandle.set("assetCategory", this.assetCategory as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AllocationMainInfoItem::class.java)) {
                __outSavedStateHandle.set("assetCategory", this.assetCategory as Serializable)
                } else {
                throw UnsupportedOperationException(AllocationMainInfoItem::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
                }
        __outSavedStateHandle.set("bankAccountId", this.bankAccountId)
        return __outSavedStateHandle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountAllocationDetailsAssetFragmentArgs {
            // Setting the class loader to this class's loader lets the bundle unparcel the
            // app-defined category class; without it, reading the category could fail to find that
            // class.
            bundle.setClassLoader(AccountAllocationDetailsAssetFragmentArgs::class.java.getClassLoader())
                    val __assetCategory : AllocationMainInfoItem?
                    if (bundle.containsKey("assetCategory")) {
                if (Parcelable::class.java.isAssignableFrom(AllocationMainInfoItem::class.java) ||
                Serializable::class.java.isAssignableFrom(AllocationMainInfoItem::class.java)) {
                __assetCategory = bundle.get("assetCategory") as AllocationMainInfoItem?
                } else {
                throw UnsupportedOperationException(AllocationMainInfoItem::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that exists but holds null is rejected here, so a present key alone is not
                // enough for the category.
                if (__assetCategory == null) {
                throw IllegalArgumentException("Argument \"assetCategory\" is marked as non-null but was passed a null value.")
                }
                } else {
                throw IllegalArgumentException("Required argument \"assetCategory\" is missing and does not have an android:defaultValue")
                }
                    val __bankAccountId : String?
                    if (bundle.containsKey("bankAccountId")) {
                // Unlike the category, a null id is allowed and only a missing key throws. For
                // example, a bundle from toBundle with bankAccountId = null yields args whose id
                // is null.
                __bankAccountId = bundle.getString("bankAccountId")
                } else {
                throw IllegalArgumentException("Required argument \"bankAccountId\" is missing and does not have an android:defaultValue")
                }
            return AccountAllocationDetailsAssetFragmentArgs(__assetCategory, __bankAccountId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            AccountAllocationDetailsAssetFragmentArgs {
            val __assetCategory : AllocationMainInfoItem?
            if (savedStateHandle.contains("assetCategory")) {
                if (Parcelable::class.java.isAssignableFrom(AllocationMainInfoItem::class.java) ||
                Serializable::class.java.isAssignableFrom(AllocationMainInfoItem::class.java)) {
                // The value is not checked here; the declared type of the variable decides what
                // type get returns it as.
                __assetCategory = savedStateHandle.get("assetCategory")
                } else {
                throw UnsupportedOperationException(AllocationMainInfoItem::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__assetCategory == null) {
                throw IllegalArgumentException("Argument \"assetCategory\" is marked as non-null but was passed a null value")
                }
                } else {
                throw IllegalArgumentException("Required argument \"assetCategory\" is missing and does not have an android:defaultValue")
                }
                    val __bankAccountId : String?
                    if (savedStateHandle.contains("bankAccountId")) {
                // Same rule as the bundle path: the key must exist, but its value may be null.
                __bankAccountId = savedStateHandle.get("bankAccountId")
                } else {
                throw IllegalArgumentException("Required argument \"bankAccountId\" is missing and does not have an android:defaultValue")
                }
            return AccountAllocationDetailsAssetFragmentArgs(__assetCategory, __bankAccountId)
        }
    }
}
