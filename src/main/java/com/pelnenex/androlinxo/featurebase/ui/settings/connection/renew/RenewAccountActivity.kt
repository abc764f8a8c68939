package com.pelnenex.androlinxo.featurebase.ui.settings.connection.renew

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import animation.SmoothInterpolator
import app.ui.InjectingActivity
import bindings.RenewActivityBinding
import com.pelnenex.androlinxo.featurebase.R
import com.transitionseverywhere.ChangeText
import com.transitionseverywhere.Slide
import com.transitionseverywhere.TransitionManager
import com.transitionseverywhere.TransitionSet
import controller.SyncController
import events.EventSubject
import app.account4.FragmentInjector
import javax.inject.Inject
import layout.CutoutLayoutListener
import app.braze.Navigator
import observers.SharedPreferencesStore
import app.accounts2.ChallengeViewModel
import app.accounts2.Presets
import sync.SyncRepositoryImpl
import app.tracking.data.BaseEncoder.Companion.applySchedulers
import app.tracking.data.BaseEncoder.Companion.getColorCompat
import app.tracking.data.BaseEncoder.Companion.getDrawableCompat
import app.injection.InjectingViewModelFactory
import views.setClickAction

class RenewAccountActivity : InjectingActivity() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var preferences: SharedPreferencesStore

    private lateinit var viewModel: ChallengeViewModel
    internal lateinit var binding: RenewActivityBinding

    internal val handler = Handler()

    internal val pendingRunnable = Runnable { finish() }
    private var loaderDrawable: AnimatedVectorDrawableCompat? = null

    public override fun onCreate(bundle: Bundle?) {
        FragmentInjector.inject(this)
        viewModel = ViewModelProvider(this, InjectingViewModelFactory()).get(ChallengeViewModel::class.java)

        // Window setup runs before super.onCreate and setContentView. 1024 is the platform's
        // fullscreen window flag.
        if (!preferences.getBoolean("CUTOUT", false)) {
            window.addFlags(1024)
            val content = findViewById<ViewGroup>(android.R.id.content)
            val decorView = window.decorView
            val rect = Rect()
            decorView.getWindowVisibleDisplayFrame(rect)
            // Height of the screen area below the visible display frame
            val bottomInset = decorView.context.resources.displayMetrics.heightPixels - rect.bottom
            decorView.viewTreeObserver.addOnGlobalLayoutListener(CutoutLayoutListener(bottomInset, content))
        }
        super.onCreate(bundle)

        binding = RenewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val connectionId = intent.getStringExtra("intent_renew_bank_connection_id")
        binding.bClose.setClickAction { onBackPressed() }

        // A missing extra leaves bankConnection null, which the synchronize step below reports as
        // an error.
        viewModel.bankConnection = connectionId?.let { viewModel.getBankConnection.findBankConnection(it) }

        // Replace the sync event stream with a fresh one
        val eventBus = (viewModel.syncRepository as SyncRepositoryImpl).eventBus
        // Completing the old subject ends any subscriber left from an earlier screen before the
        // new subject replaces it. The subscription below must be made after this swap, or it
        // would attach to a completed subject and receive no events.
        eventBus.subject.onComplete()
        eventBus.subject = EventSubject()
        (viewModel.syncController as SyncController).reset()

        (viewModel.syncRepository as SyncRepositoryImpl).eventBus.subject
            .map { event -> event.status }
            .applySchedulers(viewModel.scheduler)
            .subscribe({ status -> viewModel.updateStatus(status) }, { error -> error.printStackTrace() })
            ?.let {
                viewModel.compositeDisposable.add(it)
            }

        // Only ERROR changes the screen here; other statuses leave the searching state shown by
        // onResume.
        viewModel.status.observe(this) { status ->
            if (status == Presets.ERROR) {
                showError(getString(R.string.sync_connections_error_unknown_title), getString(R.string.sync_connections_error_unknown_description))
            }
        }

        // With no bank connection, the elvis branch sets ERROR at once instead of calling the API.
        viewModel.bankConnection?.let { bankConnection ->
            (viewModel.syncRepository as SyncRepositoryImpl).remoteDataSource.api
                .synchronizeConnectionRx(bankConnection.id, "LIST_ACCOUNTS")
                .applySchedulers(viewModel.scheduler)
                .subscribe(
                    { response -> if (!response.isSuccessful) viewModel.updateStatus(Presets.ERROR) },
                    { viewModel.updateStatus(Presets.ERROR) }
                )
                ?.let { viewModel.compositeDisposable.add(it) }
        } ?: viewModel.updateStatus(Presets.ERROR)

    }

    override fun onPause() {
        super.onPause()
        // Stops the loader so it does not keep animating while paused.
        loaderDrawable?.stop()
        handler.removeCallbacks(pendingRunnable)
    }

    override fun onResume() {
        super.onResume()
        // Every resume resets the screen to the searching state and builds a new loader, since
        // onPause stopped the old one.
        binding.ivBadge.setImageDrawable(getDrawableCompat(R.drawable.bg_circle_sync))
        binding.tvCaption.setTextColor(getColorCompat(R.color.primaryPositive))

        binding.tvCaption.text = getString(R.string.renew_accounts_search)
        binding.tvMessage.text = null

        loaderDrawable = AnimatedVectorDrawableCompat.create(this@RenewAccountActivity, R.drawable.loginprocess_progressbar_anim_vector)
        binding.ivLoader.visibility = View.VISIBLE
        binding.ivLoader.setImageDrawable(loaderDrawable)
        loaderDrawable?.start()
    }

    internal fun showError(title: String, subtitle: String) {
        loaderDrawable?.stop()
        // The transition must begin before the view changes below, so that they are animated.
        TransitionManager.beginDelayedTransition(binding.llMainText, TransitionSet()
            .addTransition(ChangeText().setChangeBehavior(3))
            .addTransition(Slide().setDuration(300).addTarget(R.id.bBack).setInterpolator(SmoothInterpolator()))
        )
        // INVISIBLE keeps the loader's space, so the layout does not shift.
        binding.ivLoader.visibility = View.INVISIBLE
        binding.tvCaption.text = title
        binding.tvMessage.text = subtitle
        binding.ivBadge.setImageDrawable(getDrawableCompat(R.drawable.bg_circle_sync_error))
        binding.tvCaption.setTextColor(getColorCompat(R.color.primaryNegative))
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
