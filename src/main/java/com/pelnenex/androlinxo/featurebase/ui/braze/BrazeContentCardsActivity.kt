/*
 * Hosts Braze's ContentCardsFragment below a breadcrumb header with a back arrow and a stealth
 * bar. Content-card links are dispatched through deeplinkCore, and "overview" closes the screen
 * like the back arrow does. onCreate must run in order: injection, then view lookup and binding,
 * then theme, then the stealth controller, then the header. The fragment is added only on first
 * creation.
 */
package com.pelnenex.androlinxo.featurebase.ui.braze

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.account.label.AppTheme
import app.receiver.Context2
import app.binding.BreadcrumbBinding2
import app.binding.SecureMessageHolder
import app.build.Marker
import compat.ColorResolver
import com.braze.ui.contentcards.ContentCardsFragment
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.deeplink.DeeplinkCore
import com.pelnenex.androlinxo.featurebase.ui._v2.deeplink.DeeplinkCoreInterface
import com.pelnenex.androlinxo.featurebase.ui._v2.deeplink.DeeplinkKey
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.header.BreadcrumbHeaderLayout
import app.dialog.ResourceProvider
import app.account4.FragmentInjector
import java.lang.ref.WeakReference
import app.stealth.StealthModeController
import app.tracking2.TrackingOriginWriter
import androidx.viewbinding.ViewBindings
import android.view.View
import deeplink.DeeplinkHandler

class BrazeContentCardsActivity : Context2(), DeeplinkCoreInterface {

	companion object {
		const val DEFAULT_INDEX = 0
	}

	/**
	 * res is never assigned in this class but is read in onCreate, so the injection at the start
	 * of onCreate must set it, or that read throws UninitializedPropertyAccessException.
	 */
	lateinit var res: ResourceProvider
	lateinit var marker: Marker
	lateinit var baseDiscretModeBehaviour: StealthModeController
	lateinit var saveTrackingOrigin: TrackingOriginWriter

	lateinit var binding: BreadcrumbBinding2

	/**
	 * Routes "subscribe" to the subscription screen, "webview" to the link's url and "overview"
	 * back by closing this screen.
	 */
	override val deeplinkCore: DeeplinkCore =
		DeeplinkCore(
			listOf(
				// The content-card link dispatcher: 0 opens the subscription screen, 1 the link's url in
				// the app's web view.
				DeeplinkKey("subscribe").doAction(DeeplinkHandler(this, 0)),
				DeeplinkKey("webview").doAction(DeeplinkHandler(this, 1)),
				DeeplinkKey("overview").doAction {
					finish()
				},
			)
		)

	override fun onCreate(savedInstanceState: Bundle?) {
		// Runs before anything else in onCreate so the lateinit fields are set before they are
		// read.
		FragmentInjector.inject(this)
		super.onCreate(savedInstanceState)

		// No parent is given because setContentView attaches the root later. The root must be a
		// ConstraintLayout, or the cast below throws ClassCastException.
		val rootView = layoutInflater.inflate(R.layout.braze_content_cards_activity, null, false)
		// Every required child view must be present in the inflated layout
		val breadcrumbHeader = ViewBindings.findChildViewById<View>(rootView, R.id.breadcrumbHeaderLayout) as BreadcrumbHeaderLayout?
			?: throw NullPointerException(
				"Missing required view with ID: " + rootView.resources.getResourceName(R.id.breadcrumbHeaderLayout)
			)
		// The container is looked up only to prove it exists; the result is discarded, and the
		// fragment is later added by its id.
		ViewBindings.findChildViewById<View>(rootView, R.id.fl_fragment) as FrameLayout?
			?: throw NullPointerException(
				"Missing required view with ID: " + rootView.resources.getResourceName(R.id.fl_fragment)
			)
		val stealthBarView = ViewBindings.findChildViewById<View>(rootView, R.id.stealthBar)
			?: throw NullPointerException(
				"Missing required view with ID: " + rootView.resources.getResourceName(R.id.stealthBar)
			)
		val stealthBar = SecureMessageHolder.bind(stealthBarView)
		val rootLayout = rootView as ConstraintLayout
		binding = BreadcrumbBinding2(rootLayout, breadcrumbHeader, stealthBar)
		setContentView(rootLayout)
		AppTheme.apply(this@BrazeContentCardsActivity)

		// The controller gets the activity only through a weak reference, so that reference alone
		// does not keep the screen alive.
		val screenRef: WeakReference<Context2> = WeakReference<Context2>(
			this@BrazeContentCardsActivity
		)
		baseDiscretModeBehaviour =
			StealthModeController(screenRef, stealthBar = binding.stealthBar.root)

		// Registered right after construction, so the controller follows this activity's lifecycle
		// events from creation on.
		lifecycle.addObserver(baseDiscretModeBehaviour)

		val drawable: Drawable? = ColorResolver.getDrawable(res.context, R.drawable.ic_navbar_back)
		// If the icon cannot be resolved, the header gets no left action at all.
		if (drawable != null) {
			binding.breadcrumbHeader.setLeftAction(drawable) {
				finish()
			}
		}

		binding.breadcrumbHeader.setHeader(getString(R.string.my_news), withSubtitle = true)

		// After recreation the FragmentManager restores the existing fragment, and adding another
		// would stack a second ContentCardsFragment in fl_fragment.
		if (savedInstanceState == null) {
			val transaction = supportFragmentManager.beginTransaction()
			transaction.add(R.id.fl_fragment, ContentCardsFragment())
			transaction.commit()
		}

	}
}
