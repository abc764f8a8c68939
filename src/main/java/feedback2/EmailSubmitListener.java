/*
 * Handles the submit click on the email form. An email that fails SigninTask.isValidEmail only
 * shows a short bad-format toast. A valid one is stored under user_email in the ConfigStore
 * preferences, and then a silent SigninTask is started with the stored email and name. The
 * ScopeBinding supplies the email field and the fragment, whose activity must be attached.
 */
package feedback2;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import auth.SigninTask;

import com.uservoice.uservoicesdk.R;

import preferences.ConfigStore;

public final class EmailSubmitListener implements View.OnClickListener {
    public final ScopeBinding scopeBinding;

    public EmailSubmitListener(final ScopeBinding scopeBinding) {
        this.scopeBinding = scopeBinding;
    }

    @Override
    public final void onClick(final View view) {
        final ScopeBinding binding = this.scopeBinding;
        final String text = binding.emailField.getText().toString();
        final boolean valid = SigninTask.isValidEmail(text);
        final Fragment fragment = binding.fragment;
        if (!valid) {
            final FragmentActivity activity6 = fragment.getActivity();
            final int msg_bad_email_format = R.string.uv_msg_bad_email_format;
            Toast.makeText(activity6, msg_bad_email_format, 0).show();
        } else {
            final ConfigStore instance = ConfigStore.getInstance();
            final FragmentActivity activity = fragment.getActivity();
            // user_name is read and written back unchanged, so the commit below keeps the stored
            // name alongside the new email.
            final SharedPreferences prefs = ConfigStore.getInstance().getPrefs(fragment.getActivity());
            final String string = prefs.getString("user_name", (String) null);
            final SharedPreferences.Editor editor = instance.getPrefs(activity).edit();
            editor.putString("user_name", string);
            if (SigninTask.isValidEmail(text)) {
                editor.putString("user_email", text);
            }
            // commit saves before the task starts, and the task is given the name read back from
            // the same preferences.
            editor.commit();
            final FragmentActivity activity4 = fragment.getActivity();
            final String userEmail = ConfigStore.getInstance().getUserEmail(fragment.getActivity());
            // Mode 0, so its reset does nothing.
            final DismissHandler token = new DismissHandler(this, 0);
            final SigninTask task = new SigninTask(activity4, userEmail, ConfigStore.getInstance().getPrefs(activity4).getString("user_name", (String) null), token);
            task.silent = true;
            task.start();
        }
    }
}
