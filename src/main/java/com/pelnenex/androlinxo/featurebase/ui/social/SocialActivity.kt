/*
 * Shows the social sharing screen by placing a SocialFragment in the base sliding-panel layout and
 * setting the toolbar title each time the screen resumes.
 */
package com.pelnenex.androlinxo.featurebase.ui.social

import android.os.Bundle
import app.invite.InviteMarker
import app.invite.SocialFragment
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity

class SocialActivity : BaseSlidingPanelActivity(), InviteMarker {
  override fun onCreate(savedInstanceState: Bundle?) {
    onCreate(R.layout.social_activity, savedInstanceState)

    // When the activity is recreated, the fragment manager restores the fragment already in
    // fl_fragment, so adding it again would stack a second copy.
    if (savedInstanceState == null) {
      val fragment = SocialFragment()
      val transaction = supportFragmentManager.beginTransaction()
      transaction.replace(R.id.fl_fragment, fragment, "SocialFragment")
      transaction.commit()
    }
  }

  override fun onResume() {
    super.onResume()
    initToolBar(getString(R.string.share_title), null, false)
  }
}
