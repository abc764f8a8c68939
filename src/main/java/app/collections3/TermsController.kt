package app.collections3

import android.net.Uri
import android.view.View
import app.injection.FeatureComponent
import app.launch.AppUtils
import app.listener.ActivityRef
import tracking.Tracker2
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.terms.TermsActivity
import com.pelnenex.api.v1.ApiInterface

/**
 * The terms page loads during construction. view must be a TermsActivity, or the cast throws.
 */
class TermsController(view: SelectableView, activity: ActivityRef?, val acceptRemotely: Boolean, privacy: Boolean) {
    var cguLoaded: Boolean = false
    val activity: ActivityRef?
    lateinit var api: ApiInterface
    val cguUrl: String?
    lateinit var tracker: Tracker2
    val view: SelectableView

    init {
        this.view = view
        this.activity = activity

        // Tracker and API are set before the load-start event is tracked.
        val appComponent: FeatureComponent = AppUtils.getAppComponent() as FeatureComponent
        this.tracker = appComponent.trackerProvider.get()
        this.api = appComponent.apiInterfaceProvider.get() as ApiInterface

        tracker.track(R.array.CguLoadStart)

        this.cguUrl = "https://legal.terms.example/app/cgu.html"
        val DEFAULT_URL: String = "https://legal.terms.example/app/cgu.html"
        val uri: Uri = Uri.parse(DEFAULT_URL)
        val uriBuilder: Uri.Builder = uri.buildUpon()
        // privacy is appended as its text, giving cgu.html?privacy=true or cgu.html?privacy=false.
        val stringBuilder: StringBuilder = StringBuilder()
        stringBuilder.append(privacy)
        stringBuilder.append("");
        uriBuilder.appendQueryParameter("privacy", stringBuilder.toString())
        val url = uriBuilder.build().toString()
        val terms: TermsActivity = view as TermsActivity
        if (url != null) {
            terms.binding.webView.loadUrl(url)
        }
    }

    /** Accepts the terms (the accept button's action, held by TermsClickListener kind 0). */
    fun acceptCgu() {
        val terms = view as TermsActivity
        TermsClickListener(terms, 0).invoke(terms.binding.secondButton)
    }

    /** Refuses the terms, after a confirmation unless launched with request code 300. */
    fun refuse() {
        val terms = view as TermsActivity
        TermsClickListener(terms, 1).invoke(terms.binding.firstButton)
    }

    /**
     * This runs on both page start and page finish. cguLoaded makes the tracking and hiding happen
     * at most once until accept clears the flag. Only cguUrl, with any query ignored, counts.
     */
    fun onUrlLoaded(url: String) {
        val cguUrl = this.cguUrl
        if (cguUrl != null && url.substringBefore('?') == cguUrl && !cguLoaded) {
            cguLoaded = true
            tracker.track(R.array.CguLoaded)
            (view as TermsActivity).binding.progressBar.visibility = View.GONE
        }
    }
}
