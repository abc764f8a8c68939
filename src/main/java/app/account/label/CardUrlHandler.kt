/*
 * Opens the URL of a Braze content card by its kind. App deep links and internal links go to the
 * notification URL handler. HTTP links open in-app when the dynamic data whitelists them, or else
 * in an external viewer through ACTION_VIEW. Links containing "premiumPopup" show the premium
 * dialog, and any other URL, or a null one, is only logged. When dynamic data has not loaded yet,
 * the choice is handed to UrlLauncher through a subscription to the dynamic data stream.
 */
package app.account.label

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.launch.AppUtils
import app.premium.PremiumDialog
import app.tracking.data.BaseEncoder
import com.braze.models.cards.Card
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.deeplink.DeeplinkResolver
import sentinels.PremiumDialogType
import util.TypeHolder
import schedulers.SchedulerProvider
import logging.AppLogger

fun Card.handleUrl(context: Context, dynamicDataInterface: DynamicDataInterface ) {
    url?.let { url ->
        val schemeAppStringRes = BaseEncoder.getStringRes(R.string.app_scheme)
        val schemeHttpStringRes = BaseEncoder.getStringRes(R.string.http_scheme)
        // Deep link and internal checks run first, so such a URL is never treated as HTTP or as a
        // premium popup even if it also matches those tests.
        if (DeeplinkResolver.isDeepLink(url, schemeAppStringRes) ||
                DeeplinkResolver.isInternal(url)
        ) {
            with(BaseEncoder) { context.openNotificationUrl(url) }
        } else if (url.startsWith(schemeHttpStringRes)) {
            if (dynamicDataInterface.getDynamicData() != null && dynamicDataInterface.isWhiteListed(url)) {
                AppUtils.launchUrl(context, emptyMap(), url)
            } else if (dynamicDataInterface.getDynamicData() == null) {
                // Data not loaded yet: the (url, context) UrlLauncher handles an emitted value and
                // the (context, url) one handles an error, because UrlLauncher picks its mode from
                // the argument order.
                dynamicDataInterface.observableDynamicData()
                    .observeOn(SchedulerProvider.ioScheduler())
                    .subscribeOn(TypeHolder.THROWS_TOKEN)
                    .subscribe(
                        { UrlLauncher(url, context).invoke(it) },
                        { UrlLauncher(context, url).invoke(it) }
                    )
            } else {
                // Data loaded but URL not whitelisted: the URL is opened with ACTION_VIEW, and the
                // NEW_TASK flag is added only when the context is not an Activity, since a plain
                // Context needs it to start an activity.
                if (context is Activity) {
                    val activity = context as Activity
                    if (!TextUtils.isEmpty(url)) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        activity.startActivity(intent)
                    }
                } else if (!TextUtils.isEmpty(url)) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.data = Uri.parse(url)
                    context.startActivity(intent)
                }
            }
        } else if (url.contains("premiumPopup")) {
            // Reached only for URLs that are neither deep links, internal links nor HTTP.
            PremiumDialog(
                context,
                PremiumDialogType.TOOLBOX_UPCOMING
            ).show()
        } else {
            AppLogger.logMessage("url is not a Deep Link or url is not an HTTP schema or does not have Constants.PREMIUM_POPUP_URL")
        }
    } ?: run {
        AppLogger.logMessage("url is null")
    }
}
