/*
 * Contact form screen that feeds every edit of its five text fields to a ContactPresenter as it
 * happens and asks that presenter to validate and send when the button is tapped. newInstance
 * creates the fragment and its presenter together, and the presenter holds the fragment as its
 * view. The presenter reports back through setSendEnabled, onError and onSuccess. The last two
 * post their UI work to the main looper, and on success the screen shows a snackbar and goes back.
 */
package com.pelnenex.androlinxo.featurebase.ui.demo.help.contact;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pelnenex.androlinxo.featurebase.ResourceIds.LayoutIds;
import com.pelnenex.androlinxo.featurebase.ResourceIds.StringIds;
import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;
import com.pelnenex.androlinxo.featurebase.components.snacky.SnackbarHelper;
import app.snackbar.SnackbarType;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.fragment.BaseFragment;

/**
 * Contact form screen.
 */
public class ContactFragment extends BaseFragment<ContactView.AccountSelectionListener>
        implements ContactView.View2
{

    @BindView(ViewIds.b_send) Button bSend;

    @BindView(ViewIds.et_email) EditText etEmail;


    public static ContactFragment newInstance()
    {
        ContactFragment contactFragment = new ContactFragment();
        // The presenter is given this fragment as its view, so the two refer to each other from
        // creation on.
        contactFragment.setPresenter(new ContactPresenter(contactFragment));
        return contactFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        setLayout(LayoutIds.fragment_contact);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The email field is prefilled only when the presenter has a non-empty email;
        // TextUtils.isEmpty treats null as empty, so null leaves the field as inflated.
        String email = presenter.getEmail();
        if (!TextUtils.isEmpty(email))
        {
            etEmail.setText(email);
        }
    }

    //region Events

    @OnTextChanged
    protected void onFirstnameChanged(CharSequence s)
    {
        // Runs after every change to the field through the binding's TextWatcher, so the presenter
        // holds the field's current text and not only the final value.
        presenter.setFirstName(s.toString());
    }


    @OnTextChanged
    protected void onLastnameChanged(CharSequence s)
    {
        presenter.setLastName(s.toString());
    }


    @OnTextChanged
    protected void onEmailChanged(CharSequence s)
    {
        presenter.setEmail(s.toString());
    }


    @OnTextChanged
    protected void onSubjectChanged(CharSequence s)
    {
        presenter.setSubject(s.toString());
    }


    @OnTextChanged
    protected void onCommentChanged(CharSequence s)
    {
        presenter.setComment(s.toString());
    }


    @OnClick
    protected void send()
    {
        // The loading state is entered before validation, whether or not isValid then lets
        // sendMessage run.
        onLoad(true);
        if (presenter.isValid())
        {
            presenter.sendMessage();
        }
    }

    //endregion

    //region View

    @Override
    public final void setSendEnabled(boolean enabled)
    {
        // The presenter calls this to enable or disable the send button.
        bSend.setEnabled(enabled);
    }


    @Override
    public void onError(int errorCode)
    {
        // Posting to the main looper runs the dialog code on the UI thread whatever thread calls
        // onError. The errorCode does not change the message shown.
        new Handler(Looper.getMainLooper()).post(this::showErrorMessage);
    }


    private void showErrorMessage()
    {
        // After the fragment detaches there is no activity, so no error dialog is shown.
        if (getActivity() != null) {
            displayMessage(getString(StringIds.contact_error_title), getString(StringIds.contact_error_message));
        }
    }


    @Override
    public void onSuccess()
    {
        new Handler(Looper.getMainLooper()).post(this::showSuccessMessage);
    }


    private void showSuccessMessage()
    {
        if (getActivity() != null) {
            // The snackbar is built on the activity before leaving the screen.
            SnackbarHelper snack = SnackbarHelper.make(
                    getActivity(),
                    getString(StringIds.contact_success_message),
                    SnackbarType.DEFAULT,
                    0);

            if (snack != null)
            {
                snack.show();
            }
            // The contact screen is left after a successful send even when make returned no
            // snackbar.
            getActivity().onBackPressed();
        }
    }

    //endregion
}
