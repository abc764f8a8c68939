/*
 * Contact-support form screen: create() builds the fragment with a ContactPresenter and sets the
 * presenter's user repository and API service from the app's FeatureComponent. onCreateView binds
 * the send button and five text fields into a FormBinding. onViewCreated fills in the profile
 * e-mail and attaches one FieldTextWatcher per field, so the presenter keeps the current text and
 * switches the send button on or off. A tap reaches submit through SendClickListener; submit
 * checks the e-mail on the presenter and, if it passes, sends a ContactSupportAction to the API
 * with a TaskCallback. Results come back through onSuccess and onError, which post a
 * ResultRunnable to the main thread.
 */
package app.contact;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;

import app.binding.FormBinding;
import app.injection.FeatureComponent;
import app.launch.AppUtils;
import user.UserRepository;
import app.trends.TaskCallback;
import app.user.settings.UserSession;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.PresenterContract;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;
import com.pelnenex.api.v1.ApiInterface;
import com.pelnenex.gwt.rpc.client.usersupport.ContactSupportAction;
import androidx.viewbinding.ViewBindings;

public class ContactFragment extends MvpFragment<ContactPresenter> implements ContactView {
    public static final int ZERO_INDEX = 0;
    /**
     * Set only in onCreateView. onViewCreated and the presenter's button updates, which cast the
     * view back to this fragment, read it, so they rely on onCreateView having run.
     */
    public FormBinding views;

    /**
     * All five static accessors return the same presenter. FieldTextWatcher uses one per field
     * index, so which accessor is called makes no difference.
     */
    public static PresenterContract getPresenterFirst(ContactFragment contactFragment) {
        return contactFragment.presenter;
    }

    public static PresenterContract getPresenterSecond(ContactFragment contactFragment) {
        return contactFragment.presenter;
    }

    public static PresenterContract getPresenterThird(ContactFragment contactFragment) {
        return contactFragment.presenter;
    }

    public static PresenterContract getPresenterFourth(ContactFragment contactFragment) {
        return contactFragment.presenter;
    }

    public static PresenterContract getPresenterFifth(ContactFragment contactFragment) {
        return contactFragment.presenter;
    }

    /**
     * The presenter's repository and API service are assigned only here, so onViewCreated and
     * submit need a fragment built by this method.
     */
    public static ContactFragment create() {
        ContactFragment contactFragment = new ContactFragment();
        ContactPresenter contactPresenter = new ContactPresenter(contactFragment);
        // The cast throws ClassCastException if the app component is not a FeatureComponent.
        FeatureComponent featureComponent = (FeatureComponent) AppUtils.getAppComponent();
        contactPresenter.userRepository = (UserRepository) featureComponent.getUserRepositoryProvider().get();
        contactPresenter.apiService = featureComponent.api();
        contactFragment.setPresenter(contactPresenter);
        return contactFragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // viewId always holds the id being looked up, so the exception below names the first view
        // that is missing.
        int viewId = R.id.b_send;
        // The layout is inflated without attaching it to the container; the parent class adds it
        // later through setRootView.
        View root = getLayoutInflater().inflate(R.layout.contact_fragment, container, false);
        LargeButton sendButton = (LargeButton) ViewBindings.findChildViewById(root, viewId);
        if (sendButton != null) {
            viewId = R.id.et_comment;
            AppCompatEditText commentText = (AppCompatEditText) ViewBindings.findChildViewById(root, viewId);
            if (commentText != null) {
                viewId = R.id.et_email;
                AppCompatEditText emailText = (AppCompatEditText) ViewBindings.findChildViewById(root, viewId);
                if (emailText != null) {
                    viewId = R.id.et_firstname;
                    AppCompatEditText firstNameText = (AppCompatEditText) ViewBindings.findChildViewById(root, viewId);
                    if (firstNameText != null) {
                        viewId = R.id.et_lastname;
                        AppCompatEditText lastNameText = (AppCompatEditText) ViewBindings.findChildViewById(root, viewId);
                        if (lastNameText != null) {
                            viewId = R.id.et_subject;
                            AppCompatEditText subjectText = (AppCompatEditText) ViewBindings.findChildViewById(root, viewId);
                            if (subjectText != null) {
                                // Only reached once all six lookups succeed. The layout root must
                                // itself be a ScrollView, or this cast throws.
                                ScrollView scrollView = (ScrollView) root;
                                this.views = new FormBinding(scrollView, sendButton, commentText, emailText, firstNameText, lastNameText, subjectText);
                                setRootView(scrollView);
                                // setRootView must run first, because the returned view comes from
                                // the parent's onCreateView.
                                return super.onCreateView(inflater, container, savedInstanceState);
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null. For example, if et_email is missing, viewId
        // still holds R.id.et_email and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ContactPresenter contactPresenter = (ContactPresenter) this.presenter;
        // The profile e-mail is used only when a profile exists and the address is non-empty;
        // otherwise the field keeps its layout text.
        String email = ((UserSession) contactPresenter.userRepository).getUserProfile() != null ? ((UserSession) contactPresenter.userRepository).getUserProfile().getEmail() : null;
        if (!TextUtils.isEmpty(email)) {
            this.views.secondInput.setText(email);
        }
        // Each field's text is kept on the presenter under its index (2: the e-mail).
        this.views.thirdInput.addTextChangedListener(new FieldTextWatcher(this, 0));
        this.views.fourthInput.addTextChangedListener(new FieldTextWatcher(this, 1));
        this.views.secondInput.addTextChangedListener(new FieldTextWatcher(this, 2));
        this.views.fifthInput.addTextChangedListener(new FieldTextWatcher(this, 3));
        this.views.firstInput.addTextChangedListener(new FieldTextWatcher(this, 4));
        // A tap on the button calls submit for this fragment.
        this.views.button.setOnClickListener(new SendClickListener(this));
    }

    @Override
    public final void onSuccess() {
        // Posting through a main-looper Handler runs the UI work on the main thread, whichever
        // thread calls this. Index 0 shows the confirmation and leaves the screen.
        new Handler(Looper.getMainLooper()).post(new ResultRunnable(this, 0));
    }

    @Override
    public final void onError(int error) {
        // The error code is not passed on: index 1 always shows the e-mail validation message.
        // validateEmail calls this with 8.
        new Handler(Looper.getMainLooper()).post(new ResultRunnable(this, 1));
    }

    public static void submit(ContactFragment contactFragment) {
        // Loading is turned on before the check. A failed validateEmail turns it off and reports
        // the error itself, so nothing is sent.
        contactFragment.onLoad(true);
        if (contactFragment.presenter.validateEmail()) {
            ContactPresenter contactPresenter = (ContactPresenter) contactFragment.presenter;
            // The five values stored by the watchers go out as they are. TaskCallback with index 1
            // handles the reply on the presenter.
            contactPresenter.apiService.send(new ContactSupportAction(contactPresenter.firstName, contactPresenter.lastName, contactPresenter.subject, contactPresenter.message, contactPresenter.email)).enqueue((retrofit2.Callback) new TaskCallback(contactPresenter, 1));
        }
    }
}
