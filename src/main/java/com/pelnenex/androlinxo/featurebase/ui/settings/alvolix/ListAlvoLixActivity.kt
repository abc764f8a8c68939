/*
 * Hosts a list screen whose add menu item appears only while AlvoLixViewModel.canAddCytaVo returns
 * true. onCreate builds a CreateViewPresenter with this activity as its ItemMarker and fills its
 * viewsManager and userRepository from the FeatureComponent. Tapping the item calls the
 * presenter's onCreateClick. Every resume rebuilds the menu, sets the toolbar and tracks the
 * screen.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix

import app.launch.AppUtils
import android.view.Menu
import android.view.MenuItem
import android.os.Bundle
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.ObjectHolder
import app.injection.FeatureComponent
import app.account.label.tintMenuIcons
import alvolix.presenter.CreateViewPresenter
import alvolix.presenter.ItemMarker
import tracking.Tracker2
import app.lorsadex.AlvoLixViewModel

class ListAlvoLixActivity : BaseSlidingPanelActivity(), ItemMarker {

  var presenter: CreateViewPresenter? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    onCreate(R.layout.settings_personalized_views_list_activity, savedInstanceState)
    // Both fields are set inside also before the reference is stored; each cast throws
    // ClassCastException if the component or the provided object has another type.
    presenter = CreateViewPresenter(this).also {
      val appComponent = AppUtils.getAppComponent() as FeatureComponent
      it.viewsManager = appComponent.alvoLixViewModelProvider.get() as AlvoLixViewModel
      it.userRepository = appComponent.userRepositoryProvider.get()
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.main_menu, menu)
    activity?.let { menu.tintMenuIcons(it) }
    super.onCreateOptionsMenu(menu)
    presenter?.let { presenter ->
      if (presenter.viewsManager?.canAddCytaVo() == true) {
        menu.findItem(R.id.main_add_personalized_view)?.let { item ->
          item.isVisible = true
        }
      }
    }
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.main_add_personalized_view) {
      presenter?.onCreateClick()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  // The list fragment shows the loading and errors; the screen itself reports nothing.
  override fun onLoad(isLoading: Boolean) {}

  override fun onSuccess() {}

  override fun onError(code: Int) {}

  override fun onResume() {
    super.onResume()
    // Makes onCreateOptionsMenu run again so the add item follows the current canAddCytaVo answer
    // whenever this screen comes back.
    invalidateOptionsMenu()
    initToolBar(getString(R.string.settings_views), null, false)
    val tracker = (getRootPresenter() as ObjectHolder).tracker as Tracker2
    tracker.track(R.array.AlvoLixScreenDisplayed)
  }
}
