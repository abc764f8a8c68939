/*
 * Builds the version label for settings from the localized version word, the version name and the
 * long version code, then puts the device id on a second line, with only the first line bolded.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases

import android.content.pm.PackageManager
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import app.dialog.ResourceProvider
import app.helpers.MainApplication
import com.pelnenex.androlinxo.featurebase.R
import androidx.core.content.pm.PackageInfoCompat

class GetVersionName(
    val res: ResourceProvider
)
{
    fun get(): SpannableString {
        // Both values start empty, so if the package lookup throws NameNotFoundException the label
        // still renders as the version word with empty parentheses.
        var versionCode: String? = ""
        val uidString: String? = MainApplication.instance.deviceId
        var versionName = ""
        try {
            versionName =
                MainApplication.instance.getPackageManager()
                    .getPackageInfo(MainApplication.instance.getPackageName(), 0).versionName.toString()
            versionCode = java.lang.Long.toString(
                PackageInfoCompat.getLongVersionCode(
                    MainApplication.instance.getPackageManager().getPackageInfo(
                        MainApplication.instance.getPackageName(),
                        0
                    )
                )
            )
        } catch (e: PackageManager.NameNotFoundException) {
        }
        val textVersion = res.getString(R.string.settings_version) + " " + versionName + " (" + versionCode + ")"
        val textUid: String 
        // A null device id is concatenated as the text "null"; for example, name 1.4 and code 52
        // give "<version word> 1.4 (52)" with the id on the line below.
        textUid = textVersion + "\n" + uidString
        val spannableText = SpannableString(
            textUid
        )
        // Only the version line is shown in bold
        spannableText.setSpan(
            StyleSpan(Typeface.BOLD),
            0, textVersion.length,
            0
        )
 
        return spannableText
    }
}
