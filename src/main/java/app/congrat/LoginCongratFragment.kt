/*
 * Shows a congratulation screen inside a host that must implement FragmentStepActions. onAttach
 * captures the host, onCreateView inflates the layout and builds the binding by hand, and
 * onViewCreated hides both headers and wires the add-bank button to an ActionDispatcher. The
 * binding exists only between onCreateView and onDestroyView, so any code that uses it must run in
 * that window.
 */
package app.congrat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.accounts.detail2.ActionDispatcher
import app.bank.nav.FragmentStepActions
import app.binding.LoginprocessCongratFragmentBinding
import app.fragment.KeyedFragment
import tracking.Tracker2
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton
import views.setClickAction

class LoginCongratFragment : KeyedFragment() {
    private var binding: LoginprocessCongratFragmentBinding? = null
    val pageIndex = 1
    @JvmField
    var tracker: Tracker2? = null
    lateinit var fragmentStepActions: FragmentStepActions
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host context does not implement
        // FragmentStepActions, so attaching fails early.
        fragmentStepActions = context as FragmentStepActions
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.loginprocess_congrat_fragment, container, false)
        // Holds the id of the view being looked up, reported if it is missing
        var viewId = R.id.addBankButton
        // The lookups are nested so that each runs only after the previous view was found, which
        // makes viewId name the first missing view in the order button, subtitle, title, image.
        val addBankButton = ViewBindings.findChildViewById<LargeButton>(view, viewId)
        if (addBankButton != null) {
            viewId = R.id.congratSubTitle
            val congratSubTitle = ViewBindings.findChildViewById<TextView>(view, viewId)
            if (congratSubTitle != null) {
                viewId = R.id.congratTitle
                val congratTitle = ViewBindings.findChildViewById<TextView>(view, viewId)
                if (congratTitle != null) {
                    viewId = R.id.connectImage
                    val connectImage = ViewBindings.findChildViewById<ImageView>(view, viewId)
                    if (connectImage != null) {
                        val rootView = view as ConstraintLayout
                        // Only the root and the button go into the binding; the other three views
                        // are checked for presence but not kept.
                        binding = LoginprocessCongratFragmentBinding(rootView, addBankButton)
                        return rootView
                    }
                }
            }
        }
        val missingId = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onDestroyView() {
        // The view model store is cleared before the base teardown, and binding is dropped last so
        // no view is held afterwards.
        viewModelStore.clear()
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentStepActions.setHeaderVisibility(false)
        fragmentStepActions.setSecureHeaderVisibility(false)
        // The non-null assertion relies on onCreateView having returned normally, which happens
        // only after binding is set.
        binding!!.addBankButton.setClickAction { ActionDispatcher(this, 12).invoke(it) }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
