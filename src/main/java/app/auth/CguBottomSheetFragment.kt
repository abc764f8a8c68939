/*
 * Shows HTML text in a bottom sheet with a floating button that dismisses it. onCreateView
 * inflates the layout, checks that the needed child views exist and builds the binding.
 * onViewCreated then fills the text, wires the button, tints it and sends a tracking event. The
 * binding is only set between onCreateView and onDestroyView, and onViewCreated dereferences it
 * with !!.
 */
package app.auth

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import app.account4.FragmentInjector
import app.binding.FabHtmlBinding
import app.dialog.ResourceProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pelnenex.androlinxo.featurebase.R
import compat.ColorResolver
import org.sufficientlysecure.htmltextview.HtmlTextView
import tracking.Tracker2
import views.setClickAction

class CguBottomSheetFragment : BottomSheetDialogFragment() {
    lateinit var res: ResourceProvider
    private val htmlContent: String = ""
    lateinit var tracker: Tracker2
    private var binding: FabHtmlBinding? = null

    override fun onAttach(context: Context) {
        // Fills res and tracker, which are lateinit and are read later in onViewCreated.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.loginprocess_cgu_bottom_sheet, container, false) as CoordinatorLayout
        // Each lookup yields null when the layout has no child with that id.
        val fabCgu = ViewBindings.findChildViewById<android.view.View>(view, R.id.fabCgu) as FloatingActionButton?
        val nsvBottomSheet = ViewBindings.findChildViewById<android.view.View>(view, R.id.nsvBottomSheet) as NestedScrollView?
        val tvCguContent = ViewBindings.findChildViewById<android.view.View>(view, R.id.tvCguContent) as HtmlTextView?
        
        if (fabCgu == null || nsvBottomSheet == null || tvCguContent == null) {
            // The first missing view, checked in the order fabCgu, nsvBottomSheet, tvCguContent,
            // names the id in the exception message.
            val missingId = when {
                fabCgu == null -> R.id.fabCgu
                nsvBottomSheet == null -> R.id.nsvBottomSheet
                else -> R.id.tvCguContent
            }
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }
        // nsvBottomSheet must exist, but it is not kept in the binding.
        binding = FabHtmlBinding(view, fabCgu, tvCguContent)
        return view
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When htmlContent is non-empty, the text from "<body" up to "</body>" is kept, and bold
        // span list items become "<br/><li><strong>" items. Both markers must be present, or
        // indexOf gives -1 and subSequence throws.
        val cleanHtml = 1.let { if (htmlContent.isNotEmpty()) htmlContent.subSequence(htmlContent.indexOf("<body", 0), htmlContent.indexOf("</body>", 0)).toString().replace("<li><span style=\"font-weight:bold\">", "<br/><li><strong>").replace("</span>", "</strong>") else null }
        // The HTML is set only when the non-empty branch above produced a value.
        cleanHtml?.let { binding!!.htmlText.setHtml(it) }
        binding!!.fabCgu.setClickAction { it ->
            dismiss()
        }
        // Tints the button background
        ViewCompat.setBackgroundTintList(binding!!.fabCgu, ColorStateList.valueOf(ColorResolver.getColor(res.context, 0)))
        tracker.track(R.array.CguLoadStart)
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here releases the view, so it must not be used after this call.
        binding = null
    }
}
