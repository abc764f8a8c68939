package testing

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.StartApp
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Brings the app to the stub server's demo user, signed in on this device, the way a user does it:
 * the app starts from its launcher (StartApp), then the login screens are used as shown: the sign-in
 * choice, the e-mail and password, the PIN typed on the keypad whenever a step asks for one. Each
 * activity the app starts is followed, until the main screen settles (else it fails with what the screen shows).
 * The stub server must be running (StubServer.start() in the test's @BeforeClass).
 */
object DemoUser {
    const val EMAIL = "demo@example.com"
    const val PASSWORD = "demo1234"
    const val PIN = "1234"

    private const val MAIN_SCREEN = "com.pelnenex.androlinxo.featurebase.ui._v2.MainPelnenexActivity"

    /** Signs the demo user in from the launcher; gives the screen the app settles on (the main screen). */
    @JvmStatic
    fun signIn(): Activity {
        // The user allowed the app's notifications on this device (else the main screen asks first).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        return follow(sendSignIn(PASSWORD))
    }

    /** From the launcher to the sign-in step, which sends the demo user's e-mail with [password]; gives that step's screen. */
    @JvmStatic
    fun sendSignIn(password: String): Activity {
        shown = null
        var activity = StartApp.startFromLauncher()
        click(activity, R.id.signInButton)
        StartApp.settle(activity)?.let { activity = open(it) }
        type(activity, R.id.email, EMAIL)
        type(activity, R.id.password, password)
        click(activity, R.id.connectButton)
        return activity
    }

    /**
     * Follows the activities the app starts, typing the PIN where a step shows the keypad; gives the main screen.
     * A quiet step that is neither may still wait on the server (a slow machine): it settles again, until 120 s.
     */
    private fun follow(start: Activity): Activity {
        var activity = start
        var pinsTyped = 0
        val deadline = System.currentTimeMillis() + 120_000
        while (true) {
            val next = StartApp.settle(activity)
            if (next != null) {
                activity = open(next)
                continue
            }
            if (activity.javaClass.name == MAIN_SCREEN) return activity
            // A step that shows the keypad asks for the PIN (create, confirm, check).
            if (pinsTyped < 3 && activity.findViewById<View>(R.id.btKeyboard1)?.isShown == true) {
                typePin(activity)
                pinsTyped++
                continue
            }
            if (System.currentTimeMillis() > deadline) {
                throw IllegalStateException("the sign-in stopped on ${activity.javaClass.name}, not the main screen; it shows: ${StartApp.visibleTexts(activity)}")
            }
        }
    }

    /** Types the demo PIN on the keypad the activity shows. */
    @JvmStatic
    fun typePin(activity: Activity) {
        val keys = mapOf(
            '0' to R.id.btKeyboard0, '1' to R.id.btKeyboard1, '2' to R.id.btKeyboard2, '3' to R.id.btKeyboard3,
            '4' to R.id.btKeyboard4, '5' to R.id.btKeyboard5, '6' to R.id.btKeyboard6, '7' to R.id.btKeyboard7,
            '8' to R.id.btKeyboard8, '9' to R.id.btKeyboard9,
        )
        for (digit in PIN) {
            click(activity, keys.getValue(digit))
            // Butter Knife's click debouncer lets one click a main looper turn through.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A new PIN is confirmed with the keypad's valid key (a PIN check goes on by itself).
        activity.findViewById<View>(R.id.rlKeyboardValid)?.takeIf { it.isShown }?.performClick()
    }

    /** The activity shown last, ended once the next shows if it finished itself (StartApp.endIfFinished). */
    private var shown: ActivityController<out Activity>? = null

    private fun open(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val next = Robolectric.buildActivity(type, intent).setup()
        StartApp.endIfFinished(shown)
        shown = next
        return next.get()
    }

    private fun click(activity: Activity, id: Int) {
        val view = activity.findViewById<View>(id)
            ?: throw IllegalStateException("${activity.javaClass.simpleName} shows no view ${activity.resources.getResourceEntryName(id)}")
        view.performClick()
    }

    private fun type(activity: Activity, id: Int, text: String) {
        val field = activity.findViewById<EditText>(id)
            ?: throw IllegalStateException("${activity.javaClass.simpleName} shows no field ${activity.resources.getResourceEntryName(id)}")
        field.setText(text)
    }
}
