/*
 * ActivityCallback that, when applyValues is called, passes the value to Strings.requireNull and
 * then shows a short forgot-password toast on the second activity given to its constructor; the
 * first activity goes to the superclass.
 */
package feedback2;

import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.uservoice.uservoicesdk.R;

import app.search.ActivityCallback;
import app.util.Strings;

public final class ForgotPasswordToast extends ActivityCallback {
    public final Activity fragment;

    public ForgotPasswordToast(final FragmentActivity fragmentActivity, final FragmentActivity activity) {
        super(fragmentActivity);
        this.fragment = activity;
    }

    @Override
    public final void applyValues(Object obj) {
        Strings.requireNull(obj);
        Activity activity = fragment;
        int msg_forgot_password = R.string.uv_msg_forgot_password;
        Toast.makeText(activity, msg_forgot_password, 0).show();
    }
}
