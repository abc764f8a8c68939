/*
 * Binds the view-selection layout. On attach it looks up its views, sets the toolbar title and
 * back navigation, registers the panel's state object on the default EventBus and then notifies
 * the screen's handler. detach unregisters that object, so calls must alternate attach, detach. A
 * second attach with no detach in between would register the same subscriber twice, which EventBus
 * rejects with an exception.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.settingsviewselection

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.elevateOnScroll
import com.pelnenex.androlinxo.featurebase.ui.personalizedviewspanel.ListPanelAlvoLixView
import org.greenrobot.eventbus.EventBus
import app.account.label.tintToolbar
import components.ComponentBase
import app.text.CommonUtils

/**
 * settingsScreen may be null, and every handler call below is then skipped by the safe calls.
 */
class SettingsViewSelectionComponent(private val settingsScreen: SettingsViewsSelectionScreen?) : ComponentBase() {

    lateinit var appBar: AppBarLayout
    lateinit var alvoLixPanel: ListPanelAlvoLixView
    lateinit var scrollView: NestedScrollView
    lateinit var toolbar: Toolbar

    /**
     * The lateinit views are set only here, so detach before any attach throws
     * UninitializedPropertyAccessException.
     */
    override fun attach(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        alvoLixPanel = view.findViewById(R.id.alvoLixPanel)
        appBar = view.findViewById(R.id.appBar)
        scrollView = view.findViewById(R.id.scrollView)

        toolbar.setTitle(CommonUtils.getStringRes(R.string.settings_selected_views))
        toolbar.tintToolbar(view.context)
        toolbar.setNavigationOnClickListener {
            onBackPressed(view)
        }

        // Reset the panel presenter and subscribe it to events while the screen is attached
        val presenter = alvoLixPanel.panelState
        presenter.baseScreen = null
        EventBus.getDefault().register(presenter)

        // Runs after the presenter is registered, so the handler is notified only once the panel
        // can receive events.
        settingsScreen?.eventHandler?.onSettingsViewsSelectionAttached()

        // Detect if the view is scrolling or not and add an elevation to the navbar
        appBar.elevateOnScroll(scrollView)
    }

    override fun detach(view: View) {
        val presenter = alvoLixPanel.panelState
        EventBus.getDefault().unregister(presenter)
        // baseScreen is set to null after detach as well as at attach, so the presenter keeps no
        // screen between attachments.
        presenter.baseScreen = null
    }

    /**
     * Back navigation does nothing when either the screen or its handler is null.
     */
    private fun onBackPressed(view: View) {
        settingsScreen?.eventHandler?.onBackPressed()
    }
}
