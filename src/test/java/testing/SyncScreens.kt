package testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The accounts sync as the signed-in user starts it: the main screen's menu tab, then its synchronize
 * entry. The polled events of that sync make the app start what a bank needs (Crédit Démo asks its SMS
 * code: the challenge screen) and update what the main screen shows.
 */
object SyncScreens {

    /** Taps the menu tab and its synchronize entry on the main screen; gives the activity the app starts next. */
    @JvmStatic
    fun syncFromTheMenu(main: Activity): Intent? {
        main.findViewById<View>(R.id.actionMenu).performClick()
        StartApp.settle(main)
        main.findViewById<View>(R.id.tv_sync).performClick()
        return nextStartedActivity()
    }

    /** Runs the main looper until the app starts an activity, for at most a minute (the polling's pace). */
    @JvmStatic
    fun nextStartedActivity(): Intent? {
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    /** The texts shown once the screen is laid out (a list makes its rows on layout). */
    @JvmStatic
    fun laidOut(activity: Activity): List<String> {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        return StartApp.visibleTexts(activity)
    }
}
