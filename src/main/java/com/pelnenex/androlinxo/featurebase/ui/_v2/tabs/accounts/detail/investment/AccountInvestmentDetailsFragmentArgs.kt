/*
 * Holds four navigation arguments for the account investment details screen and converts them to
 * and from an Android Bundle or a SavedStateHandle, using the same four string keys in every
 * direction. The two writer methods store every field, including a null pocketsIds, so their
 * output always passes the presence checks in the two matching reader methods. The readers require
 * all four keys to be present and reject null in the non-null fields with
 * IllegalArgumentException. A key renamed in one method must be renamed in all four.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle

import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class AccountInvestmentDetailsFragmentArgs(
    val investmentsIds: Array<String>,
    val pocketsIds: Array<String>?,
    val fromAvailabilities: Boolean,
    val accountId: String
) : NavArgs {

    /**
     * Example: args with investmentsIds ["i1"], pocketsIds null, fromAvailabilities true and
     * accountId "a1" round-trip through fromBundle unchanged, with pocketsIds coming back as null.
     */
    fun toBundle(): Bundle {
        return Bundle().apply {
            putStringArray("investmentsIds", investmentsIds)
            // A null pocketsIds still records the key, mapped to null, so fromBundle's containsKey
            // check passes and it reads back null rather than throwing.
            putStringArray("pocketsIds", pocketsIds)
            putBoolean("fromAvailabilities", fromAvailabilities)
            putString("accountId", accountId)
        }
    }

    /**
     * Uses exactly the keys of toBundle, so the result reads back through fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        return SavedStateHandle().apply {
            set("investmentsIds", investmentsIds)
            set("pocketsIds", pocketsIds)
            set("fromAvailabilities", fromAvailabilities)
            set("accountId", accountId)
        }
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountInvestmentDetailsFragmentArgs {
            // Set before any read, because the bundle's contents are unparceled with this class
            // loader on first access.
            bundle.classLoader = AccountInvestmentDetailsFragmentArgs::class.java.classLoader
            val investmentsIds: Array<String>
            // Each argument first checks containsKey, so a missing key and a key stored with a
            // null value are told apart and give different error messages.
            if (bundle.containsKey("investmentsIds")) {
                investmentsIds =
                    bundle.getStringArray("investmentsIds") ?: throw IllegalArgumentException(
                        "Argument \"investmentsIds\" is marked as non-null but was passed a null value."
                    )
            } else {
                throw IllegalArgumentException("Required argument \"investmentsIds\" is missing and does not have an android:defaultValue")
            }
            val pocketsIds: Array<String>?
            if (bundle.containsKey("pocketsIds")) {
                // There is no null check here: a present key with a null value yields null
                // pocketsIds, and only a missing key is an error.
                pocketsIds = bundle.getStringArray("pocketsIds")
            } else {
                throw IllegalArgumentException("Required argument \"pocketsIds\" is missing and does not have an android:defaultValue")
            }
            val fromAvailabilities: Boolean
            if (bundle.containsKey("fromAvailabilities")) {
                // getBoolean returns false when the key maps to null or to a non-boolean value, so
                // no null error is possible on this path.
                fromAvailabilities = bundle.getBoolean("fromAvailabilities")
            } else {
                throw IllegalArgumentException("Required argument \"fromAvailabilities\" is missing and does not have an android:defaultValue")
            }
            val accountId: String
            if (bundle.containsKey("accountId")) {
                accountId = bundle.getString("accountId")
                    ?: throw IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue")
            }
            // Arguments are passed in declaration order; the two Array fields are handed over as
            // the same references that were read.
            return AccountInvestmentDetailsFragmentArgs(
                investmentsIds,
                pocketsIds,
                fromAvailabilities,
                accountId
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccountInvestmentDetailsFragmentArgs {
            // Declared nullable only so the explicit null check below can raise the non-null error
            // before construction.
            val investmentsIds: Array<String>?
            if (savedStateHandle.contains("investmentsIds")) {
                investmentsIds = savedStateHandle.get<Array<String>>("investmentsIds")
                if (investmentsIds == null) {
                    throw IllegalArgumentException("Argument \"investmentsIds\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"investmentsIds\" is missing and does not have an android:defaultValue")
            }
            val pocketsIds: Array<String>?
            if (savedStateHandle.contains("pocketsIds")) {
                // As in fromBundle, a stored null is accepted for pocketsIds, and only a missing
                // key throws.
                pocketsIds = savedStateHandle.get<Array<String>>("pocketsIds")
            } else {
                throw IllegalArgumentException("Required argument \"pocketsIds\" is missing and does not have an android:defaultValue")
            }
            val fromAvailabilities: Boolean
            if (savedStateHandle.contains("fromAvailabilities")) {
                // Unlike fromBundle, a key stored with null here throws instead of defaulting to
                // false.
                fromAvailabilities = savedStateHandle.get<Boolean>("fromAvailabilities")
                    ?: throw IllegalArgumentException("Argument \"fromAvailabilities\" of type boolean does not support null values")
            } else {
                throw IllegalArgumentException("Required argument \"fromAvailabilities\" is missing and does not have an android:defaultValue")
            }
            val accountId: String
            if (savedStateHandle.contains("accountId")) {
                // Both readers reject a null accountId with the same kind of exception, so callers
                // can treat either source alike.
                accountId = savedStateHandle.get<String>("accountId")
                    ?: throw IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue")
            }
            return AccountInvestmentDetailsFragmentArgs(
                investmentsIds,
                pocketsIds,
                fromAvailabilities,
                accountId
            )
        }
    }
}
