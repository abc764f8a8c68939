/*
 * Wraps the login process's nullable providerId in a Parcelable, so it can be written into and
 * restored from a saved-state Bundle.
 */
package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LoginProcessActivityState(
        val providerId: String?
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LoginProcessActivityState> = PaperParcelLoginProcessActivityState.CREATOR
    }
}
