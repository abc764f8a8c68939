/*
 * Drives the analysis screen's view from a workflow screen. On attach it looks up its views and
 * registers a local broadcast receiver, a shared-preferences listener and a bank-connection
 * subscription keyed by this instance's UUID. It then observes screen data on the main thread and
 * finally tells the event handler the view is attached. Incoming data picks which view is visible
 * and feeds items to the recycler view. Clicks, broadcasts, preference changes and connection
 * changes are all forwarded to the screen's event handler. Detach undoes each registration and
 * clears the data subscription, so every attach should be paired with a later detach.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import analysis.AnalysisBudgetItem
import analysis.AnalysisEmptyBudgetItem
import analysis.AnalysisEmptySavingsCapacityItem
import analysis.AnalysisEmptySpendingGoalsItem
import analysis.AnalysisSavingsCapacityItem
import analysis.AnalysisSpendingGoalsItem
import analysis.AnalysisEmptyFinancialAssetsItem
import analysis.FinancialAssetsSummary
import analysis.AnalysisItem
import app.account.subtype.BaseKey
import app.dialog.ResourceProvider
import app.text.CommonUtils
import app.helpers.MainApplication
import app.launch.AppUtils
import compat.ColorResolver
import app.injection.FeatureComponent
import buttons.ButtonStyle
import account.AccountObserver
import account.DeleteBankConnection
import observers.Observer
import observers.SharedPreferencesStore
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.recyclerview.AnalysisRecyclerView
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView
import tracking.Tracker2
import io.reactivex.android.schedulers.AndroidSchedulers
import components.ComponentBase
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID
import javax.inject.Inject

class AnalysisComponent(
	private val analysisScreen: AnalysisScreen
) : ComponentBase(), SharedPreferences.OnSharedPreferenceChangeListener {
	companion object {
		/**
		 * Errors from the screen-data stream are dropped. In RxJava an error also ends that
		 * subscription, so no further data reaches this view until the next attach.
		 */
		private fun ignoreError(throwable: Throwable) {
			// No ops
		}

		private fun handleNoAccountClicked(component: AnalysisComponent) {
			component.analysisScreen.eventHandler.onNoAccountClicked()
		}

		/**
		 * Maps each clicked item type to its workflow event. Clicks on any other AnalysisItem type are
		 * ignored.
		 */
		private fun onAnalysisItemClicked(component: AnalysisComponent, analysisItem: AnalysisItem) {
			with(component.analysisScreen) {
				when (analysisItem) {
					is AnalysisEmptyBudgetItem -> eventHandler.onEmptyBudgetClicked(analysisItem.reason)
					is AnalysisBudgetItem -> eventHandler.onBudgetDetailsClicked()
					is AnalysisEmptySavingsCapacityItem -> eventHandler.onEmptySavingsCapacityClicked(analysisItem.reason)
					is AnalysisSavingsCapacityItem -> eventHandler.onSavingsCapacityDetailsClicked()
					is AnalysisEmptySpendingGoalsItem -> eventHandler.onEmptySpendingGoalsClicked()
					is AnalysisSpendingGoalsItem -> eventHandler.onSpendingGoalsClicked ()
					is FinancialAssetsSummary -> eventHandler.onFinancialAssetsClicked()
					is AnalysisEmptyFinancialAssetsItem -> eventHandler.onFinancialAssetsEmptyClicked()
					else -> Unit
				}
			}
		}

		/**
		 * Every connection change produces the same event, whatever its key.
		 */
		private fun onBankConnectionChanged(component: AnalysisComponent, key: BaseKey) {
			component.analysisScreen.eventHandler.onBankConnectionUpdated()
		}
	}

	/**
	 * These views are assigned in attach, and reading any of them before attach throws.
	 */
	internal lateinit var loader: ProgressBar

	internal lateinit var emptyStateView: EmptyStateView

	internal lateinit var analysisRecyclerView: AnalysisRecyclerView

	internal lateinit var toolbar: Toolbar

	internal lateinit var analysisCoordinatorLayout: CoordinatorLayout

	/**
	 * Holds the screen-data subscription. It is cleared rather than disposed in detach, so the
	 * same container can accept a new subscription on a later attach.
	 */
	private val compositeDisposable = CompositeDisposable()

	@Inject
	lateinit var res: ResourceProvider

	@Inject
	lateinit var preferences: Observer

	@Inject
	lateinit var subscribeBankConnectionState: AccountObserver

	@Inject
	lateinit var unsubscribeBankConnectionState: DeleteBankConnection

	@Inject
	lateinit var tracker: Tracker2

	/**
	 * Created once per component and passed to both subscribe and unsubscribe, so detach removes
	 * only this instance's bank-connection subscription.
	 */
	private val uuid: UUID = UUID.randomUUID()

	/**
	 * Dependencies are taken from the application's component at construction, so they are ready
	 * before attach. The casts throw if that component or the preferences object is not of the
	 * expected type.
	 */
	init {
		val component = MainApplication.instance.appComponent as FeatureComponent
		res = component.resourceProvider.get()
		preferences = component.preferencesProvider.get() as Observer
		subscribeBankConnectionState = component.createAbstractFilter()
		unsubscribeBankConnectionState = component.createProtectedFilter()
		tracker = component.trackerProvider.get()
	}

	/**
	 * Forwards only the intent's action string, and intents without an action are ignored. The
	 * event handler must implement Events, or the cast throws.
	 */
	private val broadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent?) {
			intent?.action?.also {
				(analysisScreen.eventHandler as AnalysisScreen.Events).onReceiveBroadcastMessage(
					it
				)
			}
		}
	}

	override fun attach(view: View) {
		toolbar = view.findViewById(R.id.toolbar)
		loader = view.findViewById(R.id.loader)
		emptyStateView = view.findViewById(R.id.emptyStateView)
		analysisRecyclerView = view.findViewById(R.id.analysisRecyclerView)
		analysisCoordinatorLayout = view.findViewById(R.id.analysisCoordinatorLayout)
		tracker.track(
			R.array.ViewAnalysis
		)

		// Only these two actions are delivered. The same receiver instance is unregistered in
		// detach.
		LocalBroadcastManager.getInstance(view.context).registerReceiver(broadcastReceiver, IntentFilter().apply {
			addAction("ACTION_TRENDS_DATE_UPDATED")
			addAction("DATA_MODEL_STATE_CHANGED")
		})

		// The preferences object must also be a SharedPreferencesStore. The listener is this
		// component, which is why onSharedPreferenceChanged below is called.
		with(preferences) {
			(this as SharedPreferencesStore).registerListener(this@AnalysisComponent)
		}

		subscribeBankConnectionState.subscribe(
			uuid,
			{ onBankConnectionChanged(this, it) }
		)

		with(toolbar) {
			title = res.getString(
				R.string.main_pelnenex_analysis_title
			)
		}

		with(analysisRecyclerView) {
			onItemClickListener = { onAnalysisItemClicked(this@AnalysisComponent, it) }
		}

		// Data is switched to the main thread because onScreenDataLoaded touches views.
		analysisScreen.screenData
			.observeOn(
				AndroidSchedulers.mainThread()
			)
			.subscribe(
				{ onScreenDataLoaded(it) },
				{ ignoreError(it) })
			?.let { compositeDisposable.add(it) }

		// Called last so that every listener and the data subscription are already in place when
		// the workflow starts reacting.
		analysisScreen.eventHandler.onViewAttached()
	}

	override fun detach(view: View) {
		LocalBroadcastManager.getInstance(view.context).unregisterReceiver(
			broadcastReceiver
		)

		with(preferences) {
			(this as SharedPreferencesStore).unregisterListener(this@AnalysisComponent)
		}

		unsubscribeBankConnectionState.unsubscribe(uuid)

		compositeDisposable.clear()
	}

	override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
		// Both keys send the same event, so toggling rounded amounts refreshes the screen just as
		// stealth mode does.
		if (CommonUtils.isSameKey("StealthMode", key) || CommonUtils.isSameKey("RoundedAmounts", key)) {
			analysisScreen.eventHandler.onStealthModeActivationStateChanged()
		}
	}

	/**
	 * State and items are applied independently. For example, data with items but a null state
	 * updates the list without changing which view is visible, and a null field leaves the current
	 * display as it is.
	 */
	private fun onScreenDataLoaded(screenData: AnalysisScreen.AnalysisScreenData?) {
		screenData?.state?.also {
			updateScreen(it)
		}
		screenData?.analysisItems?.also {
			analysisRecyclerView.analysisItems = it
		}
	}

	/**
	 * The loader is hidden in both states, and nothing in this component ever shows it.
	 */
	private fun updateScreen(screenState: AnalysisScreen.State) = when (screenState) {
		is AnalysisScreen.State.NoAccountInAnalysisScreen -> {
			with(loader) {
				visibility = View.GONE
			}
			with(analysisRecyclerView) {
				visibility = View.GONE
			}

			with(emptyStateView) {
				visibility = View.VISIBLE
				image = (
					ColorResolver.getDrawable(
						CommonUtils.setEmptyTitle(
							context,
							R.string.analysis_empty_state_desciption,
							emptyStateView
						),
						R.drawable.ic_empty_spaces_analyse
					)
				)
				buttonTitle = (
					context.getString(R.string.loginprocess_overview_connect_text)
				)
				buttonStyle = (
					ButtonStyle.POSITIVE
				)
				// Tapping the connect button sends onNoAccountClicked to the workflow.
				onButtonTap = {
					handleNoAccountClicked(
						this@AnalysisComponent
					)
				}
			}
		}
		is AnalysisScreen.State.Loaded -> {
			with(emptyStateView) {
				visibility = View.GONE
			}

			with(loader) {
				visibility = View.GONE
			}

			with(analysisRecyclerView) {
				visibility = View.VISIBLE
			}
		}
	}
}
