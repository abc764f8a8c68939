/*
 * Builds and starts intents for store pages, support mail, web URLs, a full process restart and
 * launches for a result, plus a label helper for account types. The store and mail helpers catch
 * launch failures and either fall back or show a snackbar. openUrl and the launch-for-result
 * helpers let startActivity exceptions reach the caller.
 */
package app.helpers2

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.jakewharton.processphoenix.ProcessPhoenix
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import app.tracking.data.BaseEncoder
import java.util.ArrayList
import java.util.Arrays

object IntentUtils {

    fun openAppInStore(activity: Activity, packageName: String) {
        // An installed package is launched directly. Only when it has no launch intent is the
        // store page URL opened instead.
        var intent = activity.packageManager.getLaunchIntentForPackage(packageName)
        if (intent == null) {
            intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            activity.startActivity(intent)
        } catch (exc: Exception) {
            try {
                // Retries the same page through openUrl, without the new-task flag. A second
                // failure is ignored.
                openUrl(activity, "https://play.google.com/store/apps/details?id=$packageName")
            } catch (ignored: Exception) {
            }
        }
    }

    fun openPlayStoreListing(activity: Activity, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        // Always targets the store page. Any failure, including one in the openUrl retry, is
        // swallowed.
        try {
            activity.startActivity(intent)
        } catch (exc: Exception) {
            try {
                openUrl(activity, "https://play.google.com/store/apps/details?id=$packageName")
            } catch (ignored: Exception) {
            }
        }
    }

    fun sendSupportEmail(activity: FragmentActivity) {
        // SENDTO with a mailto URI offers only apps that handle mail to the support address.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", BaseEncoder.getStringRes(R.string.support_email), null))
        try {
            activity.startActivity(Intent.createChooser(intent, BaseEncoder.getStringRes(R.string.support_email_chooser_title)))
        } catch (exc: Exception) {
            // showWithDefaults may return null, in which case no message appears.
            val transientBottomBar = SnackbarUtils.showWithDefaults(activity, BaseEncoder.getStringRes(R.string.support_email_mailbox_not_found),
                    SnackbarType.ERROR, BaseTransientBottomBar.LENGTH_SHORT)
            transientBottomBar?.show()
        }
    }

    fun restartApplication(context: Context) {
        val intents = arrayOfNulls<Intent>(1)
        var i = Intent(Intent.ACTION_MAIN, null)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        i.addCategory(Intent.CATEGORY_DEFAULT)

        // Look up the app's own activity that has the DEFAULT category
        val packageName = context.packageName
        // Queries ACTION_MAIN with the DEFAULT category. The first match from this package becomes
        // the relaunch target.
        for (resolveInfo in context.packageManager.queryIntentActivities(i, 0)) {
            val activityInfo = resolveInfo.activityInfo
            if (activityInfo.packageName == packageName) {
                i.component = ComponentName(packageName, activityInfo.name)
                intents[0] = i
                break
            }
        }
        if (intents[0] == null) {
            throw IllegalStateException("Unable to determine default activity for " + packageName + ". "
                    + "Does an activity specify the DEFAULT category in its intent filter?")
        }
        // ProcessPhoenix reads the relaunch intents from the phoenix_restart_intents extra and
        // starts them in a fresh process.
        i = Intent(context, ProcessPhoenix::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        i.putParcelableArrayListExtra("phoenix_restart_intents", ArrayList(Arrays.asList(*intents)))
        context.startActivity(i)
        if (context is Activity) {
            context.finish()
        }
        // Ends the current process, so this function never returns normally.
        Runtime.getRuntime().exit(0)
    }

    fun launchActivityForResult(context: Context?, cls: Class<*>, resultCode: Int, bundle: Bundle? = null, newTask: Boolean = true) {
        // A null context makes this a no-op.
        if (context != null) {
            val newIntent = Intent(context, cls)
            // newTask adds SINGLE_TOP and CLEAR_TOP. An instance of cls already in the task is
            // brought forward and the activities above it are finished, instead of a new instance
            // being created.
            if (newTask) {
                newIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            if (bundle != null) {
                newIntent.putExtras(bundle)
            }
            if (context is Activity) {
                context.startActivityForResult(newIntent, resultCode)
            } else if ((context as Any) is Fragment) {
                (context as Any as Fragment).startActivityForResult(newIntent, resultCode)
            }
        }
    }

    fun launchFragmentActivity(fragment: Fragment, cls: Class<*>, resultCode: Int, bundle: Bundle? = null, newTask: Boolean = true) {
        val newIntent = Intent(fragment.activity, cls)
        if (newTask) {
            newIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        if (bundle != null) {
            newIntent.putExtras(bundle)
        }
        // The result is delivered to the fragment's onActivityResult, with resultCode as the
        // request code.
        fragment.startActivityForResult(newIntent, resultCode)
    }

    fun openUrl(activity: Activity, url: String) {
        // An empty url does nothing. Otherwise, a URL that no app can handle throws
        // ActivityNotFoundException to the caller.
        if (!TextUtils.isEmpty(url)) {
            val webIntent = Intent(Intent.ACTION_VIEW)
            webIntent.data = Uri.parse(url)
            activity.startActivity(webIntent)
        }
    }

    fun joinAccountTypeNames(context: Context, accountTypes: List<AccountTypeV3>): String {
        val builder = StringBuilder()
        accountTypes.forEach {
            val resourceName = "account_$it"
            // Looks up a string resource named account_ followed by the type's toString().
            // getIdentifier returns 0 when no such resource exists, and the raw text is used
            // instead.
            val id = context.resources.getIdentifier(resourceName, "string", context.packageName)
            val string = if (id == 0) it.toString() else context.getString(id)
            builder.append(string).append(" ")
        }
        // Each name is followed by a space and the trailing one is trimmed. So types A and B, with
        // only account_A defined, give that string, a space and B. An empty list gives an empty
        // string.
        return builder.toString().trim { it <= ' ' }
    }
}
