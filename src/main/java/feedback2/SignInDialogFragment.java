/*
 * Builds the sign-in alert: email, name, and a hidden block of password fields from the sign-in
 * layout. Creating the dialog also starts SessionLoader.load with a DeferredAction for this
 * fragment. When initialEmail is set, it looks the user up by that email, letting
 * ViewToggleHandler mode 0 switch between the password fields and the name field.
 * FocusChangeHandler mode 2 watches the email field and ClickHandler mode 8 the submitButton view,
 * while a BackstackManager is set as the dialog's show listener.
 */
package feedback2;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.receiver.ClickHandler;
import app.search.DisplayUtils;
import app.ui.listeners.FocusChangeHandler;
import models.SessionLoader;
import models.UserLookup;
import screens.DeferredAction;

import com.uservoice.uservoicesdk.R;

@SuppressLint({"ValidFragment"})
public class SignInDialogFragment extends AlertViewHolder {
    public static final int DEFAULT_MODE;
    public EditText emailField;
    public String initialEmail;
    public EditText nameField;
    public EditText passwordField;
    public View passwordFields;
    public androidx.appcompat.widget.class_ toolbar;
    public String initialName;
    public Button submitButton;

    static {
        DEFAULT_MODE = 0;
    }

    public SignInDialogFragment() {
    }

    @Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        DeferredAction action = new DeferredAction(4, getActivity(), this);
        SessionLoader.load(getActivity(), action);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (!DisplayUtils.isDarkTheme(getActivity())) {
            builder.setInverseBackgroundForced(true);
        }
        builder.setTitle(R.string.uv_signin_dialog_title);
        final LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        final int signin_layout = R.layout.uv_signin_layout;
        final View view = layoutInflater.inflate(signin_layout, null);
        final int signin_email = R.id.uv_signin_email;
        this.emailField = (EditText) view.findViewById(signin_email);
        final int signin_name = R.id.uv_signin_name;
        this.nameField = (EditText) view.findViewById(signin_name);
        final int signin_password = R.id.uv_signin_password;
        this.passwordField = (EditText) view.findViewById(signin_password);
        final int signin_password_fields = R.id.uv_signin_password_fields;
        this.passwordFields = view.findViewById(signin_password_fields);
        // submitButton is bound to the view with id uv_signin_forgot_password.
        final int signin_submit_id = R.id.uv_signin_forgot_password;
        this.submitButton = (Button) view.findViewById(signin_submit_id);
        // The password fields start hidden (8 is View.GONE); ViewToggleHandler shows them when the
        // lookup calls back.
        this.passwordFields.setVisibility(8);
        this.emailField.setText(this.initialEmail);
        this.nameField.setText(this.initialName);
        // The lookup uses the text just put in the field, which equals initialEmail at this point.
        if (this.initialEmail != null) {
            String str = this.emailField.getText().toString();
            final ViewToggleHandler token = new ViewToggleHandler(this, 0);
            UserLookup.findByEmail(getActivity(), str, token);
        }
        this.submitButton.setOnClickListener(new ClickHandler(this, 8));
        this.emailField.setOnFocusChangeListener(new FocusChangeHandler(this, 2));
        builder.setView(view);
        // Null listeners leave both buttons without handlers here. BackstackManager receives the
        // dialog and runs when it is shown.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(R.string.uv_signin_dialog_ok, null);
        final AlertDialog create = builder.create();
        final BackstackManager listener = new BackstackManager(this, create);
        create.setOnShowListener(listener);
        create.getWindow().setSoftInputMode(5);
        return create;
    }

    // The int argument is ignored and no field is set, the same as the no-argument constructor.
    public SignInDialogFragment(final int i) {
    }
}
