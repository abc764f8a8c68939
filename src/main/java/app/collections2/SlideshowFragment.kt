/*
 * Shows the login slideshow screen, hides the host's headers and action bar, and sends both
 * buttons to LoginProcessCallback. When the view is created, a stored token with no PIN starts
 * device deauthorization, and the same callback type observes the result. The host activity stored
 * in onAttach is used in onViewCreated, and the binding exists only between onCreateView and
 * onDestroyView. Sign choices are reported to the tracker through trackSignChoice.
 */
package app.collections2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import app.account.label.AppTheme
import app.bank.nav.FragmentStepActions
import app.binding.LoginTitleBinding
import disposables.DisposableBag
import app.fragment.KeyedFragment
import app.injection.InjectingViewModelFactory
import app.launch.AppUtils
import app.resource.CallLiveData
import tracking.Tracker2
import app.tracking3.PropertyKeys
import views.setClickAction
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.BlockingScreenActivity
import device.auth.DeviceAuthorizer
import javax.inject.Inject
import app.text.CommonUtils

class SlideshowFragment : KeyedFragment() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Cleared in onDestroyView so subscriptions made for this view do not outlive it.
     */
    private val compositeDisposable = DisposableBag()
    lateinit var viewModel: SlideshowViewModel

    @Inject
    lateinit var tracker: Tracker2

    lateinit var fragmentStepActions: FragmentStepActions

    @Inject
    lateinit var dynamicDataService: DynamicDataInterface

    /**
     * Always 1, sent as the max slide index with every tracked sign choice.
     */
    private val screenId = 1

    /**
     * Builds the analytics properties for a sign choice. 0 adds the sign-up destination, 1 adds
     * the sign-in destination, and any other value adds none. For 0 the map holds that destination
     * plus max slide index 1 before copyToBreakMap converts it.
     */
    fun trackSignChoice(title: Int) {
        val breakMapInfo: MutableMap<String, Any?> = HashMap()
        when (title) {
            0 -> breakMapInfo[CommonUtils.keyOf(PropertyKeys.destinationKey)] =
                CommonUtils.getStringRes(R.string.property_value_signup)
            1 -> breakMapInfo[CommonUtils.keyOf(PropertyKeys.destinationKey)] =
                CommonUtils.getStringRes(R.string.property_value_signin)
            else -> {}
        }
        breakMapInfo[CommonUtils.keyOf(PropertyKeys.maxSlideIndexKey)] = screenId
        val breakMap = CommonUtils.copyToBreakMap(breakMapInfo)
        tracker.trackWithOptions(R.array.SubmitHomepage, breakMap)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement FragmentStepActions, or this cast throws ClassCastException.
        fragmentStepActions = context as FragmentStepActions
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, InjectingViewModelFactory())[SlideshowViewModel::class.java]
    }

    /**
     * Null outside the view lifecycle, so the !! reads below hold only between onCreateView and
     * onDestroyView.
     */
    private var binding: LoginTitleBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater
        .inflate(R.layout.loginprocess_slideshow_fragment, container, false)
        .run { LoginTitleBinding.bind(this) }
        .run {
            binding = this
            root
        }

    override fun onDestroyView() {
        compositeDisposable.clear()
        viewModelStore.clear()
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and is skipped when activity is null.
        activity?.let { AppTheme.apply(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, InjectingViewModelFactory())[SlideshowViewModel::class.java]

        fragmentStepActions.setHeaderVisibility(false)
        fragmentStepActions.setSecureHeaderVisibility(false)
        fragmentStepActions.hideActionBar()

        // Code 1 marks the large button and code 2 the text button, and 0 is used below for the
        // deauthorization result.
        binding!!.largeButton.setClickAction(LoginProcessCallback(this, 1))
        binding!!.textButton.setClickAction(LoginProcessCallback(this, 2))

        viewModel.run {
            // A token with no PIN starts deauthorization of this device. authRepository must be a
            // DeviceAuthorizer, or the cast throws.
            if (tokenRepository.hasToken() && !pinRepository.hasPin())
                CallLiveData(
                    with(tokenRepository.getToken()) {
                        val deviceId = AppUtils.getAppInstance().deviceId
                        (authRepository as DeviceAuthorizer).deauthorizeDevice(this, deviceId)
                    }
                ).observe(viewLifecycleOwner,
                    LoginProcessCallback(this@SlideshowFragment, 0)
                )
        }

        with(binding!!.title) {
            // Center both title texts horizontally in the title layout
            ConstraintSet().apply {
                // Cloning first keeps the layout's existing constraints, so only the horizontal
                // ones below change.
                clone(binding.root)
                connect(binding.textView2.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                connect(binding.textView2.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                connect(binding.textView1.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                connect(binding.textView1.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                applyTo(binding.root)
            }

            setTitleText(getString(R.string.loginprocess_slideshow_ready_to_manage_your_accounts_easily))
        }

        // Checked each time the view is created, so the blocking activity opens again whenever the
        // view is rebuilt while the flag holds.
        if (dynamicDataService.hasBlockingScreen()) {
            startActivity(Intent(requireContext(), BlockingScreenActivity::class.java))
        }
    }
}
