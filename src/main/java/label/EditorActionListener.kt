package label

import android.view.KeyEvent
import android.widget.TextView
import data.EmailSignupCallback
import data.SignupEmailFragment

/**
 * The keyboard's action key on the sign-up e-mail field runs the same step as the forward button
 * (EmailSignupCallback mode 1).
 */
class EditorActionListener(private val fragment: SignupEmailFragment, private val mode: Int) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        EmailSignupCallback(fragment, mode).invoke(null)
        return true
    }
}
