/*
 * Routes a click by the constructor integer: 0 opens a fixed web page, 1 shows a help article, 2
 * restarts the app, any other value calls loadKey.
 */
package bankid

import android.view.View
import app.helpers2.IntentUtils
import app.launch.AppUtils
import zendesk.support.guide.ViewArticleActivity

class HelpLinkClickListener(private val fragment: TeltaTixFragment, private val WORKER_TYPE_EmailToken: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (WORKER_TYPE_EmailToken) {
            // Cases 0 to 2 do nothing while the fragment has no activity.
            0 -> fragment.activity?.let {
                AppUtils.launchUrl(it, emptyMap(), "https://www.finance-app.example/securite-app/")
            }

            1 -> fragment.activity?.let { ViewArticleActivity.builder(115003068985).show(it) }

            2 -> fragment.activity?.let{IntentUtils.restartApplication(it)}

            else -> fragment.loadKey()
        }
    }
}
