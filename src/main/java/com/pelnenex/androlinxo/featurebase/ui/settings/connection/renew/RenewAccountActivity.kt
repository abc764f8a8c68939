/*
 * Shows the progress of renewing a bank connection's account list and reacts to its outcome.
 * onCreate finds the connection named in the intent, replaces the sync event stream with a new
 * one, stops the sync manager, and asks the API for a LIST_ACCOUNTS synchronization; both the
 * stream and that request report through SyncEventObserver to the view model. The view model's
 * state reaches onRenewState, which changes the badge and text, calls showError, opens the
 * challenge screen or schedules a delayed close. closePending and pendingRunnable, posted on
 * handler, hold that close so that onPause can cancel it and onResume can post it again.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.connection.renew

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.ui.InjectingActivity
import bindings.RenewActivityBinding
import com.pelnenex.androlinxo.featurebase.R
import com.transitionseverywhere.ChangeText
import com.transitionseverywhere.Slide
import com.transitionseverywhere.TransitionManager
import com.transitionseverywhere.TransitionSet
import android.content.Intent
import app.accounts.AccountListUpdateHandler
import app.accounts2.AccountsBase
import app.accounts2.NewAccounts
import app.accounts2.StartChallenge
import app.accounts2.SyncEventObserver
import app.injection.FeatureComponent
import app.launch.AppUtils
import app.sync.SyncManager
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.challenge.LoginProcessChallengeActivity
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.Serializable
import app.account4.FragmentInjector
import javax.inject.Inject
import app.braze.Navigator
import observers.SharedPreferencesStore
import app.accounts2.ChallengeViewModel
import app.accounts2.Presets
import app.tracking.data.BaseEncoder
import app.tracking.data.BaseEncoder.Companion.getColorCompat
import app.tracking.data.BaseEncoder.Companion.getDrawableCompat
import app.injection.InjectingViewModelFactory
import views.setClickAction

class RenewAccountActivity : InjectingActivity() {

    @Inject
    lateinit var navigator: Navigator

    /**
     * Read in onCreate for the CUTOUT flag, so FragmentInjector.inject has to run before that
     * check.
     */
    @Inject
    lateinit var preferences: SharedPreferencesStore

    /**
     * Holds the bank connection, the sync service, the subscriptions in compositeDisposable and
     * the state that drives onRenewState.
     */
    private lateinit var viewModel: ChallengeViewModel
    /**
     * Internal so the companion's onRenewState can reach it; being lateinit, any read before
     * onCreate assigns it throws.
     */
    internal lateinit var binding: RenewActivityBinding

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, and
     * pendingRunnable runs on that thread.
     */
    internal val handler = Handler()

    /**
     * Kept as one instance because removeCallbacks finds posted runnables by identity.
     */
    internal val pendingRunnable = Runnable { finish() }
    /**
     * Only ever set to true here, so every onResume after PRESET_THREE or PRESET_SIX posts the
     * close again.
     */
    internal var closePending = false
    /**
     * Nullable because AnimatedVectorDrawableCompat.create can return null, so every use is a safe
     * call.
     */
    private var loaderDrawable: AnimatedVectorDrawableCompat? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        FragmentInjector.inject(this)
        viewModel = ViewModelProvider(this, InjectingViewModelFactory()).get(ChallengeViewModel::class.java)

        // Window setup runs before super.onCreate and setContentView.
        if (!preferences.getBoolean("CUTOUT", false)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            val content = findViewById<ViewGroup>(android.R.id.content)
            val decorView = window.decorView
            val rect = Rect()
            // Example: with heightPixels 2340 and rect.bottom 2214, bottomInset is 126.
            decorView.getWindowVisibleDisplayFrame(rect)
            // Height of the screen area below the visible display frame
            val bottomInset = decorView.context.resources.displayMetrics.heightPixels - rect.bottom
            decorView.viewTreeObserver.addOnGlobalLayoutListener(CutoutLayoutListener(bottomInset, content))
        }
        super.onCreate(savedInstanceState)

        binding = RenewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The screen starts in the searching state with a running loader.
        binding.ivBadge.setImageDrawable(getDrawableCompat(R.drawable.bg_circle_sync))
        binding.tvCaption.setTextColor(getColorCompat(R.color.primaryPositive))

        binding.tvCaption.text = getString(R.string.renew_accounts_search)
        // Stays empty until NewAccounts or showError writes it.
        binding.tvMessage.text = null

        loaderDrawable = AnimatedVectorDrawableCompat.create(this@RenewAccountActivity, R.drawable.loginprocess_progressbar_anim_vector)
        binding.ivLoader.visibility = View.VISIBLE
        binding.ivLoader.setImageDrawable(loaderDrawable)
        loaderDrawable?.start()

        // If the extra is missing this is null, bankConnection becomes null and the screen goes
        // straight to PRESET_FOUR.
        val connectionId = intent.getStringExtra("intent_renew_bank_connection_id")
        // The close button goes through onBackPressed, so it behaves like the back key.
        binding.bClose.setClickAction { onBackPressed() }

        viewModel.bankConnection = connectionId?.let { viewModel.bankConnectionRepository.findBankConnection(it) }

        // Replace the sync event stream with a fresh one
        val eventBus = viewModel.syncService.local
        // Completing the old subject ends its current subscribers. The subscription below has to
        // come after this replacement, because a completed PublishSubject only sends onComplete to
        // anyone who subscribes later.
        eventBus.subject.onComplete()
        eventBus.subject = PublishSubject.create()
        ((AppUtils.getAppComponent() as FeatureComponent).syncManagerProvider.get() as SyncManager).stopSync()

        // The account-list updates of the renewal go to the view model (SyncEventObserver kind 2),
        // which posts the screen's states.
        viewModel.syncService.local.subject
            .subscribeOn(Schedulers.io())
            .observeOn(viewModel.scheduler.mainThread())
            .subscribe({ event -> SyncEventObserver(viewModel, 2).invoke(event) }, { error -> error.printStackTrace() })
            .let { viewModel.compositeDisposable.add(it) }

        // With the activity as lifecycle owner, states arrive only while it is started; each one
        // is handed to the static onRenewState together with this activity.
        viewModel.state.observe(this) { model -> onRenewState(this, model) }

        // With no bank connection, the elvis branch shows the error at once instead of calling the
        // API. A refused request is an error (kind 1); 206 means the list is up to date (kind 0).
        viewModel.bankConnection?.let { bankConnection ->
            (viewModel.syncService as AccountListUpdateHandler).api.apiv2
                .synchronizeConnectionRx(bankConnection.id, "LIST_ACCOUNTS")
                .subscribeOn(Schedulers.io())
                .observeOn(viewModel.scheduler.mainThread())
                .subscribe(
                    { response ->
                        if (!response.isSuccessful) SyncEventObserver(viewModel, 1).invoke(response)
                        else SyncEventObserver(viewModel, 0).invoke(response)
                    },
                    { error -> SyncEventObserver(viewModel, 1).invoke(error) }
                )
                .let { viewModel.compositeDisposable.add(it) }
        } ?: viewModel.postState(Presets.PRESET_FOUR)

    }

    /**
     * Pausing stops the loader animation and drops any queued close. onResume undoes both.
     */
    override fun onPause() {
        super.onPause()
        loaderDrawable?.stop()
        // Because the runnable is removed rather than paused, the 2000 ms delay starts over on
        // resume.
        handler.removeCallbacks(pendingRunnable)
    }

    override fun onResume() {
        super.onResume()
        // The loader stopped by onPause starts again while the screen is still searching, and a
        // close removed by onPause is scheduled again.
        if (binding.ivLoader.visibility == View.VISIBLE) loaderDrawable?.start()
        if (closePending) {
            // Removing first keeps at most one close queued. Example: PRESET_SIX arrives at 0 s,
            // the activity pauses at 1.5 s and resumes at 5 s, so finish runs at 7 s.
            handler.removeCallbacks(pendingRunnable)
            handler.postDelayed(pendingRunnable, 2000L)
        }
    }

    /**
     * Called for PRESET_FOUR and PRESET_FIVE. It stops the loader and switches the badge and
     * caption colour to the error look.
     */
    internal fun showError(title: String, subtitle: String) {
        loaderDrawable?.stop()
        // The transition is started before any view changes so that the caption, message and bBack
        // changes below are animated.
        TransitionManager.beginDelayedTransition(binding.llMainText, TransitionSet()
            .addTransition(ChangeText().setChangeBehavior(3))
            .addTransition(Slide().setDuration(300).addTarget(R.id.bBack).setInterpolator(SmoothInterpolator()))
        )
        // INVISIBLE keeps the loader's space in the layout, so the text does not move.
        binding.ivLoader.visibility = View.INVISIBLE
        binding.tvCaption.text = title
        binding.tvMessage.text = subtitle
        binding.ivBadge.setImageDrawable(getDrawableCompat(R.drawable.bg_circle_sync_error))
        binding.tvCaption.setTextColor(getColorCompat(R.color.primaryNegative))
    }

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Shows a state of the renewal (ChallengeViewModel.state): PRESET_ONE (a challenge is
         * requested) hides the badge, PRESET_TWO (a failure) animates the text change, PRESET_THREE
         * (nothing new) says the list is up to date and closes after 2 s, PRESET_FOUR is an unknown
         * error, PRESET_FIVE a credentials error, PRESET_SIX (synchronized) closes after 2 s;
         * NewAccounts says how many accounts were added, StartChallenge opens the challenge screen.
         */
        @JvmStatic
        fun onRenewState(activity: RenewAccountActivity, model: AccountsBase?) {
            val binding = activity.binding
            when {
                // A null state is ignored.
                model == null -> {}
                model === Presets.PRESET_ONE -> binding.ivBadge.visibility = View.INVISIBLE
                // Only starts the transition, so the next text changes made by later states are
                // animated.
                model === Presets.PRESET_TWO ->
                    TransitionManager.beginDelayedTransition(binding.llMainText, ChangeText().setChangeBehavior(3))
                model === Presets.PRESET_THREE -> {
                    // The loader keeps running; the screen closes 2 s later unless the activity is
                    // paused first.
                    binding.tvCaption.text = activity.getString(R.string.renew_accounts_up_to_date)
                    activity.closePending = true
                    activity.handler.postDelayed(activity.pendingRunnable, 2000L)
                }
                model === Presets.PRESET_FOUR -> activity.showError(
                    activity.getString(R.string.sync_connections_error_unknown_title),
                    activity.getString(R.string.sync_connections_error_unknown_description)
                )
                model === Presets.PRESET_FIVE -> activity.showError(
                    activity.getString(R.string.renew_accounts_error_credentials_caption),
                    activity.getString(R.string.renew_accounts_error_credentials_message)
                )
                model === Presets.PRESET_SIX -> {
                    activity.closePending = true
                    activity.handler.postDelayed(activity.pendingRunnable, 2000L)
                }
                // Only the text changes; model.size is passed as the count for the plural string.
                model is NewAccounts -> {
                    binding.tvCaption.text = activity.getString(R.string.renew_accounts_sync)
                    binding.tvMessage.text =
                        BaseEncoder.getQuantityStringRes(R.plurals.renew_accounts_count_accounts_added, model.size)
                }
                model is StartChallenge -> {
                    val info = model.challengeInfo
                    val intent = Intent(activity, LoginProcessChallengeActivity::class.java)
                    // The four values of challengeInfo are passed under fixed keys. This activity
                    // is not finished, so it stays beneath the challenge screen.
                    intent.putExtra("CHANNEL_DEFINITION_ID_EXTRA", info.channelDefinitionId)
                    intent.putExtra("BANK_CONNECTION_ID_EXTRA", info.bankConnectionId)
                    // The cast to Serializable? makes Kotlin pick the Serializable overload of
                    // putExtra.
                    intent.putExtra("CHANNEL_DEFINITION_CREDENTIALS_EXTRA", info.credentials as Serializable?)
                    intent.putExtra("OPERATION_UPDATE_INFOS_VALUES_EXTRA", info.operationUpdateValues)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
