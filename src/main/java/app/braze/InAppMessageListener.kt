/*
 * Braze calls these hooks for each in-app message. Only the pre-display decision, the button click
 * and the dismissal log have logic; the view open and close hooks are empty.
 * beforeInAppMessageDisplayed checks visibility before anything else, so a deferred message is not
 * tracked on that call. The optional LoginLifecycle is used only for the background check, and
 * AppServices supplies the tracker and the URI handler.
 */
package app.braze

import android.view.View
import app.helpers.LoginLifecycle
import logging.AppLogger
import app.text.CommonUtils
import com.braze.enums.inappmessage.ClickAction
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.pelnenex.androlinxo.featurebase.R

/**
 * Defers in-app messages while the app is in the background, tracks the extras of displayed
 * messages and forwards URI button clicks to the URI handler.
 */
class InAppMessageListener(
        val loginLifecycle: LoginLifecycle?,
        val appServices: AppServices
) : IInAppMessageManagerListener {

    override fun beforeInAppMessageDisplayed(iInAppMessage: IInAppMessage): InAppMessageOperation {
        AppLogger.logTree.debug("beforeInAppMessageDisplayed $iInAppMessage")
        // Without a LoginLifecycle the background check is skipped, and every message goes on to
        // tracking and DISPLAY_NOW.
        if (loginLifecycle != null && loginLifecycle.isAppIsOnBackgroundUseCase.visibility.isOnBackground) {
            return InAppMessageOperation.DISPLAY_LATER
        }

        // Extras are copied entry by entry into a new HashMap and passed through
        // CommonUtils.copyToBreakMap before tracking. Null or empty extras send no tracking event,
        // but the message is still shown.
        iInAppMessage.extras?.let {
            if (it.isNotEmpty()) {
                val extrasCopy = HashMap<String, String>()
                for ((key, value) in it.toMutableMap()) {
                    extrasCopy[key] = value
                }
                appServices.tracker.trackWithOptions(R.array.ViewModaleBraze, CommonUtils.copyToBreakMap(extrasCopy))
            }
        }
        return InAppMessageOperation.DISPLAY_NOW
    }

    override fun afterInAppMessageViewOpened(inAppMessageView: View, inAppMessage: IInAppMessage) {
    }

    override fun beforeInAppMessageViewOpened(inAppMessageView: View, inAppMessage: IInAppMessage) {
    }

    override fun beforeInAppMessageViewClosed(inAppMessageView: View, inAppMessage: IInAppMessage) {
    }

    override fun afterInAppMessageViewClosed(inAppMessage: IInAppMessage) {
    }

    override fun onInAppMessageDismissed(iInAppMessage: IInAppMessage) {
        AppLogger.logTree.debug("onInAppMessageDismissed $iInAppMessage")
    }

    /**
     * Returning false leaves clicks on the message body to Braze's default handling.
     */
    override fun onInAppMessageClicked(inAppMessage: IInAppMessage): Boolean {
        return false
    }

    override fun onInAppMessageButtonClicked(inAppMessage: IInAppMessage, button: MessageButton): Boolean {
        AppLogger.logTree.debug("onInAppMessageButtonClicked $inAppMessage")
        // Only URI buttons are forwarded, as the URI's string form; if the URI handler is null the
        // click has no effect.
        if (button.clickAction == ClickAction.URI) {
            appServices.uriHandler?.postEventOnOpen(button.uri.toString())
        }
        // True is returned for every button, URI or not, so Braze runs none of its own button
        // actions.
        return true
    }
}
