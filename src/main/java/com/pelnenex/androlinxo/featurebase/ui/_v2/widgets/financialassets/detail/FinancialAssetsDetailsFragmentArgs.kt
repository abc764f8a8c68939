/*
 * Holds the two required string arguments of the financial-assets detail screen, title and
 * typeKey, and converts them to and from a Bundle or a SavedStateHandle under those same key
 * names. The to* methods write both keys, and the from* factories read them back, throwing
 * IllegalArgumentException when a key is absent or mapped to null. A round trip through either
 * container therefore gives back an equal instance.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle

import androidx.navigation.NavArgs

data class FinancialAssetsDetailsFragmentArgs(
    val title: String,
    val typeKey: String
) : NavArgs {

    /**
     * The keys written here must match the ones fromBundle reads, or reading the bundle back fails
     * with the missing-argument error.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("typeKey", this.typeKey)
        return result
    }

    /**
     * Mirrors toBundle, so that fromSavedStateHandle can rebuild the same arguments from the
     * returned handle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("title", this.title)
        result.set("typeKey", this.typeKey)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FinancialAssetsDetailsFragmentArgs {
            // The bundle's class loader is set to this class's loader before anything is read from
            // it.
            bundle.classLoader = FinancialAssetsDetailsFragmentArgs::class.java.classLoader
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
            }
            val __typeKey : String?
            if (bundle.containsKey("typeKey")) {
                __typeKey = bundle.getString("typeKey")
                if (__typeKey == null) {
                    throw IllegalArgumentException("Argument \"typeKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"typeKey\" is missing and does not have an android:defaultValue");
            }
            // This is reached only when both values are non-null, so they are passed on as plain
            // String.
            return FinancialAssetsDetailsFragmentArgs(__title, __typeKey)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FinancialAssetsDetailsFragmentArgs {
            val __title : String?
            if (savedStateHandle.contains("title")) {
                __title = savedStateHandle.get("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
            }
            val __typeKey : String?
            if (savedStateHandle.contains("typeKey")) {
                __typeKey = savedStateHandle.get("typeKey")
                if (__typeKey == null) {
                    throw IllegalArgumentException("Argument \"typeKey\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"typeKey\" is missing and does not have an android:defaultValue");
            }
            return FinancialAssetsDetailsFragmentArgs(__title, __typeKey)
        }
    }
}
