/*
 * Supplies inert callback implementations together with intent and toast helpers. The page-change
 * and result callbacks do nothing. apply returns its input unchanged, and test rejects every
 * value. getIntentUris gathers the URIs from an intent's data and clip data into one list with no
 * duplicates. makeToast builds a Toast with a custom layout that shows the message, but leaves
 * showing it to the caller.
 */
package app.launch

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.account4.Callback2
import com.pelnenex.androlinxo.components.R
import functional.Transformer2
import functions2.Filter

/**
 * The app's no-op helper: a page-change listener that does nothing (ForecastListFragment), an
 * identity transformer, a filter that passes nothing, and the toast and intent helpers below.
 */
class IntentUtils() : ViewPager.OnPageChangeListener, Callback2, Transformer2, Filter {

    constructor(variant: Int) : this()

    constructor(variant: Int, extra: Int) : this()

    fun onError() {
    }

    fun onResult(requestCode: Int, data: Any?) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun apply(data: Any?): Any? {
        return data
    }

    /**
     * Every value fails this filter, so anything filtered with it ends up empty.
     */
    override fun test(data: Any?): Boolean{
        return false
    }


    companion object {
        @JvmStatic
        fun getIntentUris(intent: Intent): List<Uri> {
            // A LinkedHashSet drops repeated URIs but keeps first-seen order, so the data URI,
            // when present, comes first.
            val uris = LinkedHashSet<Uri>()
            intent.data?.apply { uris.add(this) }
            val clipData = intent.clipData
            // If there is neither a data URI nor clip data, a new empty list is returned.
            if (clipData == null && uris.isEmpty()) {
                return emptyList()
            }
            clipData?.apply {
                for (i in 0 until this.itemCount) {
                    val uri = this.getItemAt(i).uri
                    // Clip items that carry only text or an intent have no URI and are skipped.
                    if (uri != null) {
                        uris.add(uri)
                    }
                }
            }
            return ArrayList(uris)
        }

        @JvmStatic
        fun makeToast(context: Context, message: String, duration: Int): Toast {
            val result = Toast(context)

            val layout =
                LayoutInflater.from(context).inflate(R.layout.v2_toast_layout, result.view?.findViewById<ConstraintLayout>(R.id.message))
            layout?.apply{
                // The message is set only if the inflated layout contains a TextView with id
                // message; otherwise it is silently left out.
                findViewById<TextView>(R.id.message)?.apply {
                    this.text = message
                }
            }

            // The duration is passed through unchecked, so callers should use the Toast LENGTH
            // constants.
            result.duration = duration
            // The inflated layout replaces the toast's default view; the toast is returned without
            // being shown.
            result.view = layout
            return result
        }

    }

}
