package testing

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelnenex.androlinxo.featurebase.StartApp
import com.pelnenex.androlinxo.featurebase.R
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import testing.DemoUser

/** Small steps the settings job tests take on the screens the app shows. */
object Screens {

    /** Starts the screen as the app does (the intent's activity), and lets it settle. */
    @JvmStatic
    fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        StartApp.settle(activity)
        return activity
    }

    /** Signs the demo user in, opens the main screen's settings tab and taps its row; gives the screen the row opens. */
    @JvmStatic
    fun fromSettingsTab(rowId: Int): Activity = fromSettingsTab(settingsTab(), rowId)

    /** Signs the demo user in and opens the main screen's settings tab; gives the main screen. */
    @JvmStatic
    fun settingsTab(): Activity {
        val main = DemoUser.signIn()
        main.findViewById<View>(R.id.actionMenu).performClick()
        StartApp.settle(main)
        return main
    }

    /** Taps the row of the main screen's settings tab; gives the screen the row opens. */
    @JvmStatic
    fun fromSettingsTab(main: Activity, rowId: Int): Activity {
        val row = main.findViewById<View>(rowId)
            ?: throw IllegalStateException("the settings tab shows no ${main.resources.getResourceEntryName(rowId)}")
        row.performClick()
        val started = StartApp.settle(main)
            ?: throw IllegalStateException("tapping ${main.resources.getResourceEntryName(rowId)} opened nothing")
        return open(Class.forName(started.component!!.className).asSubclass(Activity::class.java), started)
    }

    /** Clicks the view of the activity's window or open dialog that shows exactly this text. */
    @JvmStatic
    fun clickText(activity: Activity, text: String) {
        val dialog: Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val view = dialog?.window?.decorView?.let { find(it, text) }
            ?: find(activity.window.decorView, text)
            ?: throw IllegalStateException("${activity.javaClass.simpleName} shows no '$text': ${StartApp.visibleTexts(activity)}")
        view.performClick()
        StartApp.settle(activity)
    }

    private fun find(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text?.toString() == text) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        }
        return null
    }
}
