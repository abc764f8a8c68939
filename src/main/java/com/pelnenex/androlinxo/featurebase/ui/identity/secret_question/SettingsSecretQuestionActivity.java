/*
 * Lets the user set or change a secret question and answer, confirmed with their password. The
 * header badge, header text, form title and send button label show whether the current user
 * profile already holds a secret question. They are refreshed in onCreate and whenever the base
 * class reports updated profile info. Each of the three inputs gets a text watcher, and
 * updateButtonState enables sending only when all three hold non-blank text. showQuestionPopup
 * offers five radio choices, the fifth enabling a free-text field, and sendSecretQuestion enqueues
 * an update action on the API with a save callback.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.secret_question;

import ui.secretquestion.SecretQuestionSaveCallback;
import ui.secretquestion.SecretQuestionTextWatcher;
import ui.secretquestion.SecretQuestionView;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.ui.listeners.FocusChangeHandler;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.BadgeView;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.ObjectHolder;
import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;
import com.pelnenex.api.v1.ApiInterface;
import com.pelnenex.gwt.rpc.client.user.UpdateSecretQuestionAction;

import app.dialog.LoadingDialog;
import app.binding.RadioGroupHolder;
import app.account.calc.MiscUtils;
import user.UserRepository;
import app.tracking3.TrackerManager;
import touch.TouchListener;

public class SettingsSecretQuestionActivity extends BaseSlidingPanelActivity {
    public BadgeView verifiedBadge;

    public TextView verifiedText;

    public TextView formTitle;

    public Button sendButton;

    public EditText passwordInput;

    public EditText questionHintInput;

    public EditText answerInput;

    final public static int DEFAULT_VALUE = 0;

    /**
     * Shows the verified look only when the session holder, its user profile and that profile's
     * secret question are all non-null. Any null falls through to the unverified branch. The
     * verified header formats the stored question, trimmed of surrounding whitespace, into its
     * string resource.
     */
    public final void updateVerifiedState()
    {
        if(((ObjectHolder) this.getRootPresenter()).userSessionHolder != null && ((UserRepository) ((ObjectHolder) this.getRootPresenter()).userSessionHolder).getUserProfile() != null && ((UserRepository) ((ObjectHolder) this.getRootPresenter()).userSessionHolder).getUserProfile().getSecretQuestion() != null)
        {
            this.verifiedBadge.setBackgroundColorResId(R.color.primaryPositive);
            // Text is cleared in both branches, leaving the icon as the badge content.
            this.verifiedBadge.setText(null);
            this.verifiedBadge.setImageResId(R.drawable.ic_check);

            this.verifiedText.setText(String.format(getString(R.string.settings_sq_header_verified),((UserRepository) ((ObjectHolder) this.getRootPresenter()).userSessionHolder).getUserProfile().getSecretQuestion().trim()));
            this.formTitle.setText(getString(R.string.settings_sq_title_form_verified));

            this.sendButton.setText(getString(R.string.settings_sq_update_button));
        }
        else
        {
            // Unlike the verified branch, this one also sets an image tint colour.
            this.verifiedBadge.setBackgroundColorResId(R.color.primaryNegative);
            this.verifiedBadge.setText(null);
            this.verifiedBadge.setTintColorImageResId(R.color.quaternarySystem);
            this.verifiedBadge.setImageResId(R.drawable.ic_close);

            this.verifiedText.setText(getString(R.string.settings_sq_header_unverified));
            this.formTitle.setText(getString(R.string.settings_sq_title_form_unverified));

            this.sendButton.setText(getString(R.string.settings_sq_send_button));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base overload takes the layout resource, so every findViewById below must come after
        // this call.
        this.onCreate(R.layout.settings_secret_question, savedInstanceState);

        this.verifiedBadge = (BadgeView)this.findViewById(R.id.settings_sq_verified_badge);

        this.verifiedText = (TextView)this.findViewById(R.id.settings_sq_verified_text);

        this.formTitle = (TextView)this.findViewById(R.id.settings_sq_form_title);

        this.sendButton = (Button)this.findViewById(R.id.settings_sq_send_button);

        this.passwordInput = (EditText)this.findViewById(R.id.settings_sq_password_edittext);

        this.questionHintInput = (EditText)this.findViewById(R.id.settings_sq_form_choice_text_hint);

        this.answerInput = (EditText)this.findViewById(R.id.settings_sq_form_answer_edittext);

        // Called once the view fields are bound, because it writes to the badge, texts and button
        // and would throw on a null field.
        this.updateVerifiedState();

        // Keeps the soft keyboard hidden when the screen opens, even though it has text fields.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        this.questionHintInput.setOnTouchListener(new TouchListener(this, 1));

        // The integer passed to each watcher identifies the field: 0 for password, 1 for question,
        // 2 for answer. The touch and focus handlers on the question field also use 1.
        this.passwordInput.addTextChangedListener(new SecretQuestionTextWatcher(this, 0));

        this.questionHintInput.addTextChangedListener(new SecretQuestionTextWatcher(this, 1));

        this.answerInput.addTextChangedListener(new SecretQuestionTextWatcher(this, 2));

        this.questionHintInput.setOnFocusChangeListener(new FocusChangeHandler(this, 1));

        // The click sends whatever the fields currently hold, and whether the button is enabled is
        // left to updateButtonState.
        this.sendButton.setOnClickListener(v -> sendSecretQuestion());
    }

    @Override
    public final void onResume() {
        super.onResume();

        ((TrackerManager) ((ObjectHolder) this.getRootPresenter()).tracker).track(R.array.SettingsSecretQuestionScreenDisplayed);

        this.initToolBar(getString(R.string.settings_sq_activity_title), null, false);
    }

    @Override
    public final void onUserProfileInfoUpdated() {
        // The base behaviour runs first, then the header is re-rendered from the latest profile.
        super.onUserProfileInfoUpdated();

        this.updateVerifiedState();
    }

    /**
     * Enables the send button only when password, question and answer each have length above zero
     * after trim. For example, a password of three spaces trims to length 0 and leaves the button
     * disabled.
     */
    static public void updateButtonState(SettingsSecretQuestionActivity context)
    {
        if(context.passwordInput.getText().toString().trim().length() > 0 && context.questionHintInput.getText().toString().trim().length() > 0 && context.answerInput.getText().toString().trim().length() > 0)
        {
            context.sendButton.setEnabled(true);
        }
        else
        {
            context.sendButton.setEnabled(false);
        }
    }

    /**
     * Builds an AlertDialog around a SecretQuestionView filled with the list_question_view layout.
     * It passes the current question text in through setQuestion, and on OK writes
     * popup.getQuestion() back into the question field. Cancel, the back key and a tap outside
     * only dismiss it. The method throws NullPointerException if any expected child view is
     * absent.
     */
    public final void showQuestionPopup()
    {
        final SecretQuestionView popup = new SecretQuestionView(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.list_question_view, popup, false);
        popup.addView(view);

        // Bind the popup views, failing on the first missing one
        int id = R.id.b_cancel;
        SmallButton cancelButton = (SmallButton) MiscUtils.findChildViewById(id, view);
        if (cancelButton != null) {
            id = R.id.b_ok;
            SmallButton okButton = (SmallButton) MiscUtils.findChildViewById(id, view);
            if (okButton != null) {
                id = R.id.et_question;
                EditText questionInput = (EditText) MiscUtils.findChildViewById(id, view);
                if (questionInput != null) {
                    id = R.id.pelnenex_popup_buttons_layout;
                    // The buttons layout, title and radio group are only checked for presence and
                    // are not kept.
                    if ((LinearLayout) MiscUtils.findChildViewById(id, view) != null) {
                        id = R.id.pelnenex_popup_title;
                        if ((TextView) MiscUtils.findChildViewById(id, view) != null) {
                            id = R.id.rb_question1;
                            RadioButton question1 = (RadioButton) MiscUtils.findChildViewById(id, view);
                            if (question1 != null) {
                                id = R.id.rb_question2;
                                RadioButton question2 = (RadioButton) MiscUtils.findChildViewById(id, view);
                                if (question2 != null) {
                                    id = R.id.rb_question3;
                                    RadioButton question3 = (RadioButton) MiscUtils.findChildViewById(id, view);
                                    if (question3 != null) {
                                        id = R.id.rb_question4;
                                        RadioButton question4 = (RadioButton) MiscUtils.findChildViewById(id, view);
                                        if (question4 != null) {
                                            id = R.id.rb_question5;
                                            RadioButton question5 = (RadioButton) MiscUtils.findChildViewById(id, view);
                                            if (question5 != null) {
                                                id = R.id.rg_question;
                                                if ((RadioGroup) MiscUtils.findChildViewById(id, view) != null) {
                                                    LinearLayout rootLayout = (LinearLayout) view;
                                                    // Cancel is passed first and OK second, matching the
                                                    // listeners below that attach cancel to firstButton
                                                    // and OK to secondButton.
                                                    popup.radioGroup = new RadioGroupHolder(cancelButton, okButton, questionInput,
                                                            question1, question2, question3, question4, question5);

                                                    // The holder's input field is enabled while the
                                                    // fifth choice is checked and disabled again when it
                                                    // is unchecked.
                                                    question5.setOnCheckedChangeListener((button, checked) -> popup.radioGroup.inputField.setEnabled(checked));
                                                    // Passes the question field's current text to the
                                                    // popup before the dialog is shown.
                                                    popup.setQuestion(this.questionHintInput.getText().toString());

                                                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                                                    alertDialogBuilder.setView(popup);
                                                    alertDialogBuilder.setCancelable(true);

                                                    final AlertDialog  dialog = alertDialogBuilder.create();
                                                    dialog.setCanceledOnTouchOutside(true);
                                                    // The animation style is set on the created dialog's
                                                    // window before show is called.
                                                    dialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_Animation;

                                                    // Closing over dialog lets each listener dismiss the
                                                    // same instance that is shown below.
                                                    final View.OnClickListener dialogOkListener = v -> { questionHintInput.setText(popup.getQuestion()); dialog.dismiss(); };
                                                    final View.OnClickListener dialogCancelListener = v -> dialog.dismiss();

                                                    MiscUtils.setClickListenerIfPresent(dialogOkListener, popup.radioGroup.secondButton);
                                                    MiscUtils.setClickListenerIfPresent(dialogCancelListener, popup.radioGroup.firstButton);

                                                    dialog.show();
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that view's ID, so the message
        // names the missing one.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Sends the trimmed password, question and answer as one UpdateSecretQuestionAction. The call
     * is asynchronous through enqueue, and SecretQuestionSaveCallback receives the outcome. The
     * loading dialog is created on the first send and reused on later sends.
     */
    public final void sendSecretQuestion()
    {
        final String passwordStr = this.passwordInput.getText().toString().trim();
        final String questionHintStr = this.questionHintInput.getText().toString().trim();
        final String answerStr = this.answerInput.getText().toString().trim();

        if(this.mProgressDialog == null)
        {
            this.mProgressDialog = LoadingDialog.create(this, getString(R.string.wait), getString(R.string.settings_sq_message_dialog));
        }

        // No validation happens here beyond trimming, so blank fields would be sent if this ran
        // while any input were empty.
        UpdateSecretQuestionAction updateSecretQuestionAction = new UpdateSecretQuestionAction(passwordStr, questionHintStr, answerStr);
        ((ApiInterface) ((ObjectHolder) this.getRootPresenter()).apiInterface).send(updateSecretQuestionAction).enqueue(new SecretQuestionSaveCallback(this));
    }
}
