/*
 * Shows a full-screen dialog that lists countries, and closes it when the user taps one or presses
 * the close button. The list comes in through the secondary constructor and is stored in the
 * arguments. The property reads it back from there on every access, so an instance the framework
 * rebuilds with the no-argument constructor still finds it. The style is set in onCreate, the
 * title is removed in onCreateDialog and the layout is bound in onCreateView. onViewCreated then
 * styles the window and wires the close button and the list, whose tap handler posts the chosen
 * country as a fragment result.
 */
package app.bank.countryfilter

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnenex.androlinxo.featurebase.R
import app.account4.FragmentInjector
import app.bank.model.CountryUiModel
import app.tracking.data.BaseEncoder.Companion.isNightMode
import app.binding.ButtonListBinding
import app.tracking.data.BaseEncoder
import app.transfer.CountryListAdapter
import compat.ColorResolver

class AddBankCountryFilterDialogFragment() : DialogFragment() {

    // The list goes in the arguments, so that the fragment manager can rebuild the dialog after a
    // rotation or process death.
    constructor(countryFilterList: List<CountryUiModel>) : this() {
        // Copying into an ArrayList gives a Serializable container, whatever List implementation
        // the caller passed.
        arguments = Bundle().apply { putSerializable("countryFilterList", ArrayList(countryFilterList)) }
    }

    /**
     * The cast is unchecked and relies on the constructor above having stored a list under this
     * key; without arguments requireArguments throws, and a missing key yields null, which fails
     * the non-null cast.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val countryFilterList: List<CountryUiModel>
        get() = requireArguments().getSerializable("countryFilterList") as List<CountryUiModel>

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected members are already set when the base
        // class handles the attach.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Assigned in onCreateView and first read in onViewCreated; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ButtonListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created, which is why it happens here and
        // not in onCreateDialog.
        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before any content is set, and the fragment only sets
        // the view after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the DialogFragment puts the returned view into the dialog
        // itself.
        val rootView = inflater.inflate(R.layout.add_bank_country_filter_dialog_fragment, container, false)

        binding = ButtonListBinding.bind(rootView)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.statusBarColor = BaseEncoder.getColorCompat(R.color.quaternarySystem)

        // The theme is full screen; clearing this flag brings the status bar back so the colour
        // set above is visible.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // From API 30 the status bar icon appearance goes through WindowInsetsController; older
        // versions set the decor view's systemUiVisibility instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!requireContext().isNightMode()) {
                dialog?.window?.decorView?.windowInsetsController?.let { it.setSystemBarsAppearance(0, android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) }
            } else {
                dialog?.window?.decorView?.windowInsetsController?.let { it.setSystemBarsAppearance(android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) }
            }
        } else if (requireContext().isNightMode()){
            dialog?.window?.decorView?.systemUiVisibility = 8192
        }

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        val itemDecorator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The custom divider replaces the default one only when both the context and the resolved
        // drawable are non-null.
        context?.let { ColorResolver.getDrawable(it, R.drawable.divider_standard)}?.let{ drawable ->
                    itemDecorator.setDrawable(drawable)
                }
        binding.recyclerView.addItemDecoration(itemDecorator)
        // The chosen country goes back, marked as selected, to the list under "CountrySelected".
        binding.recyclerView.adapter = CountryListAdapter(countryFilterList) { country ->
            parentFragmentManager.setFragmentResult("CountrySelected", Bundle().apply {
                // copy makes a new instance, so the adapter's own item keeps its old isSelected
                // value and only the sent value carries true.
                putSerializable("CountrySelected", country.copy(isSelected = true))
            })
            dismiss()
        }
        // Without a layout manager the RecyclerView lays out no items.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }
}
