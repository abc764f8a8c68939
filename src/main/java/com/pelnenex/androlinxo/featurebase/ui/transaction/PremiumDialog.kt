/*
 * Shows a premium upsell dialog whose title and message depend on the given action. The init block
 * injects dependencies and sets the window animation; onCreate then inflates the layout, binds the
 * views and fills in the texts. Each click handler does one of three things. It dismisses the
 * dialog, or records a tracking event and opens the in-app screen before dismissing, or opens a
 * web view while leaving the dialog shown.
 */
package com.pelnenex.androlinxo.featurebase.ui.transaction

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Optional
import com.pelnenex.androlinxo.domain.origin.SourceOrigin
import app.tracking.TrackingEvent
import com.pelnenex.androlinxo.domain.tracking.TrackingProps
import com.pelnenex.androlinxo.domain.tracking.service.Tracker
import com.pelnenex.androlinxo.feature.premium.CytaVoActions
import com.pelnenex.androlinxo.featurebase.AppContext
import com.pelnenex.androlinxo.featurebase.ResourceIds.LayoutIds
import com.pelnenex.androlinxo.featurebase.ResourceIds.StringIds
import com.pelnenex.androlinxo.featurebase.ResourceIds.StyleIds
import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds
import com.pelnenex.androlinxo.featurebase.navigation.ActivityNavigator
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity
import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity

class PremiumDialog
/**
 * Generates Java overloads, so Java callers can pass only the context and leave action null.
 */
@JvmOverloads
constructor(private val ownerContext: Context?, var action: CytaVoActions? = null) :
  AlertDialog(ownerContext) {

  // Filled by ButterKnife.bind in onCreate; reading these views earlier throws
  // UninitializedPropertyAccessException.
  @BindView(ViewIds.premium_dialog_title) lateinit var title: TextView

  @BindView(ViewIds.premium_dialog_message) lateinit var message: TextView

  @BindView(ViewIds.premium_dialog_action) lateinit var actionButton: Button
  @BindView(ViewIds.premium_dialog_dismiss) lateinit var dissmissButton: Button

  // Must be set before gotoMoreInfos runs, otherwise the track call throws
  // UninitializedPropertyAccessException.
  lateinit var saveTrackingOrigin: Tracker
  lateinit var trackingSource: SourceOrigin

  init {
    AppContext.appComponent().inject(this)
    // The window can be null here, so the animation style is set only when one exists.
    val window = window
    if (window != null) {
      val layoutParams = window.attributes
      layoutParams?.windowAnimations = StyleIds.DialogAnimation
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The content view must be set before ButterKnife.bind so that the bound views exist in the
    // hierarchy.
    setContentView(LayoutIds.PREMIUM_DIALOG)
    ButterKnife.bind(this)

    // A null action, or one not listed here, falls to the else branch and leaves the texts defined
    // in the layout.
    when (action) {
      CytaVoActions.Search -> {
        title.text = context.getString(StringIds.searchTitle)
        message.text = context.getString(StringIds.searchMessage)
      }
      CytaVoActions.Analyze -> {
        title.text = context.getString(StringIds.analyzeTitle)
        message.text = context.getString(StringIds.analyzeMessage)
      }
      CytaVoActions.CustomCategories -> {
        title.text = context.getString(StringIds.customCategoriesTitle)
        message.text = context.getString(StringIds.customCategoriesMessage)
      }
      CytaVoActions.ToolboxOptOut -> {
        title.text = context.getString(StringIds.toolboxOptOutTitle)
        message.text = context.getString(StringIds.toolboxOptOutMessage)
      }
      CytaVoActions.Upcoming -> {
        title.text = context.getString(StringIds.upcomingTitle)
        message.text = context.getString(StringIds.upcomingMessage)
      }
      CytaVoActions.ViewsCreate -> {
        title.text = context.getString(StringIds.viewsCreateTitle)
        message.text = context.getString(StringIds.viewsCreateMessage)
      }
      CytaVoActions.ViewsName -> {
        title.text = context.getString(StringIds.viewsNameTitle)
        message.text = context.getString(StringIds.viewsNameMessage)
      }
      CytaVoActions.ViewsColor -> {
        title.text = context.getString(StringIds.viewsColorTitle)
        message.text = context.getString(StringIds.viewsColorMessage)
      }
      CytaVoActions.ViewsAccountChangeView -> {
        title.text = context.getString(StringIds.viewsAccountChangeViewTitle)
        message.text = context.getString(StringIds.viewsAccountChangeViewMessage)
      }
      CytaVoActions.ViewsType -> {
        title.text = context.getString(StringIds.viewsTypeTitle)
        message.text = context.getString(StringIds.viewsTypeMessage)
      }
      CytaVoActions.DetailedAccount -> {
        title.text = context.getString(StringIds.detailedAccountTitle)
        message.text = context.getString(StringIds.detailedAccountMessage)
      }
      CytaVoActions.CheckOff -> {
        title.text = context.getString(StringIds.checkOffTitle)
        message.text = context.getString(StringIds.checkOffMessage)
      }
      else -> {}
    }
  }

  // @Optional keeps binding from failing when the clicked view is absent from the layout.
  @Optional
  @OnClick
  protected fun close() {
    dismiss()
  }

  @Optional
  @OnClick
  protected fun gotoMoreInfos() {
    // Tracking happens before navigation, so the event is recorded even though the dialog then
    // closes.
    saveTrackingOrigin.track(TrackingEvent.VIEW_PREMIUM, TrackingProps.Breakdown)

    // Navigates with the constructor's context rather than the dialog's own context.
    ActivityNavigator.navigate(ownerContext, InAppActivity::class.java, 0)

    dismiss()
  }

  @Optional
  @OnClick
  protected fun gotoCreateAccount() {
    // Unlike the other handlers, this one does not dismiss the dialog.
    WebViewActivity.open(context, emptyMap(), "")
  }
}
