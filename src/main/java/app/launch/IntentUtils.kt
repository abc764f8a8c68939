package app.launch

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.storage.Callback2
import app.viewmodel.ViewModelMarker
import bytes.ContinueToken
import com.pelnenex.androlinxo.components.R
import functional.Transformer2
import functions2.Filter

class IntentUtils() : androidx.customview.widget.for_, Callback2, Transformer2, ViewModelMarker, Filter {

    constructor(variant: Int) : this()

    constructor(variant: Int, extra: Int) : this()

    override fun onError() {
    }

    override fun onResult(requestCode: Int, data: Any?) {
    }

    override fun apply(data: Any?): Any? {
        return data
    }

    override fun test(data: Any?): Boolean{
        return false
    }


    companion object {
        @JvmStatic
        fun getIntentUris(intent: Intent): List<Uri> {
            // LinkedHashSet drops duplicate URIs and keeps order: intent data first, then clip
            // items.
            val uris = LinkedHashSet<Uri>()
            intent.data?.apply { uris.add(this) }
            val clipData = intent.clipData
            if (clipData == null && uris.isEmpty()) {
                return emptyList()
            }
            clipData?.apply {
                for (i in 0 until this.itemCount) {
                    val uri = this.getItemAt(i).uri
                    // Clip items without a URI, such as text-only items, are skipped.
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
            // The message is set only if the inflated layout has a TextView with R.id.message.
            layout?.apply{
                findViewById<TextView>(R.id.message)?.apply {
                    this.text = message
                }
            }

            result.duration = duration
            result.view = layout
            return result
        }

        @JvmStatic
        fun hasText(s: ContinueToken): Boolean {
            // Whitespace-only values count as having no text.
            return s.value().isNotBlank()
        }

    }

}
