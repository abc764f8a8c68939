/*
 * Holds an activity's result code and optional Intent, and writes them to a Parcel as the code,
 * then a 0/1 presence flag, then the Intent only when it is present. toString prints -1 as
 * RESULT_OK and 0 as RESULT_CANCELED, and prints any other code as a number.
 */
package app.util

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class ActivityResult(
    val resultCode: Int,
    val data: Intent?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        val builder = StringBuilder("ActivityResult{")
        builder.append("resultCode=")
        val i = resultCode
        builder.append(if (i != -1) if (i != 0) Integer.toString(i) else "RESULT_CANCELED" else "RESULT_OK")
        builder.append(", data=")
        builder.append(data)
        builder.append('}')
        return builder.toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // A reader needs this flag to know whether Intent fields follow, because a null data
        // writes nothing further.
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult> =
            android.support.v4.media.do_(5) as Parcelable.Creator<ActivityResult>
    }
}
