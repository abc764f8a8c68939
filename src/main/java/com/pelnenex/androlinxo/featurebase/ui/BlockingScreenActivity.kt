package com.pelnenex.androlinxo.featurebase.ui

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import app.ui.InjectingActivity
import com.braze.ui.inappmessage.views.ActionClickListener
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface
import com.pelnenex.androlinxo.featurebase.R

/**
 * Blocks a version of the app that the server no longer accepts: shows the blocking screen of the
 * dynamic data, whose button opens its link (where the user gets the new version).
 */
class BlockingScreenActivity : InjectingActivity() {

    lateinit var dynamicDataInterface: DynamicDataInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.blocking_screen_activity)
        val screen = dynamicDataInterface.getDynamicData()?.getBlockingScreen()?.getScreen()
        findViewById<TextView>(R.id.blockingScreenTitle).text = screen?.getTitle()
        findViewById<TextView>(R.id.blockingScreenMessage).text = screen?.getMessage()
        val button = findViewById<Button>(R.id.blockingScreenButton)
        button.text = screen?.getPrimaryButton()
        // ActionClickListener kind 7 opens the url with ACTION_VIEW.
        screen?.getLink()?.let { button.setOnClickListener(ActionClickListener(7, this, it)) }
    }
}
