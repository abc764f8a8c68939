/*
 * Carries an IntentSender with an optional fill-in Intent and two flag ints, and writes them to a
 * Parcel in a fixed order: sender, intent, flagsValues, flagsMask.
 */
package app.util

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class IntentSenderRequest(
    val intentSender: IntentSender,
    val intent: Intent?,
    val flagsValues: Int,
    val flagsMask: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        // Unlike ActivityResult, no separate presence flag is written, since writeParcelable
        // itself records a null intent.
        dest.writeParcelable(intent, flags)
        dest.writeInt(flagsValues)
        dest.writeInt(flagsMask)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> =
            android.support.v4.media.do_(6) as Parcelable.Creator<IntentSenderRequest>
    }
}
