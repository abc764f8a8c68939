/*
 * Shows the edit layout through the base class's layout-taking onCreate and, on each resume, sets
 * a toolbar with a subtitle and no title.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit

import android.os.Bundle
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity

class EditCytaVoActivity : BaseSlidingPanelActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    onCreate(R.layout.settings_personalized_view_edit_activity, savedInstanceState)
  }

  override fun onResume() {
    super.onResume()
    initToolBar(null, getString(R.string.edit_view_toolbar_subtitle), false)
  }
}
