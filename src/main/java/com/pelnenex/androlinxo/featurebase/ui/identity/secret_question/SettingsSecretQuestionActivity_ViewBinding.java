/*
 * Binds SettingsSecretQuestionActivity's verification badge, texts, send button and three text
 * inputs, on top of the base activity bindings from super. The send button runs
 * updateSecretQuestionAction through a debouncing click listener. Every text change in the
 * password, question or answer input re-runs checkForm with that text. The question input also
 * forwards focus changes to onBirthDateFocusChanged and touches to onQuestionTouch.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.secret_question;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.BadgeView;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.AbstractActionbarPelnenexActivity_ViewBinding;

public class SettingsSecretQuestionActivity_ViewBinding extends AbstractActionbarPelnenexActivity_ViewBinding {
  private SettingsSecretQuestionActivity target;

  private View sendButtonView;
  private View passwordView;
  /**
   * Each watcher is held next to its view, since removeTextChangedListener needs the same instance
   * that was added.
   */
  private TextWatcher passwordTextWatcher;
  private View choiceQuestionView;
  private TextWatcher choiceQuestionTextWatcher;
  private View answerView;
  private TextWatcher answerTextWatcher;

  public SettingsSecretQuestionActivity_ViewBinding(final SettingsSecretQuestionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.verifiedBadge = Utils.findRequiredViewAsType(source, R.id.verifiedBadge, "field 'verifiedBadge'", BadgeView.class);
    target.verifiedText = Utils.findRequiredViewAsType(source, R.id.verifiedText, "field 'verifiedText'", TextView.class);
    target.formTitle = Utils.findRequiredViewAsType(source, R.id.formTitle, "field 'formTitle'", TextView.class);
    // sendButton is both a field and the click source, so it is looked up once and cast.
    view = Utils.findRequiredView(source, R.id.sendButton, "field 'sendButton' and method 'updateSecretQuestionAction'");
    target.sendButton = Utils.castView(view, R.id.sendButton, "field 'sendButton'", Button.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateSecretQuestionAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.passwordEditText, "field 'passwordEditText' and method 'checkForm'");
    // Field names differ from the ids: passwordEditText fills passwordInput,
    // choiceQuestionEditText fills questionHintInput and answerEditText fills answerInput.
    target.passwordInput = Utils.castView(view, R.id.passwordEditText, "field 'passwordInput'", EditText.class);
    passwordView = view;
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged does work, passing the text through Utils.Code with Editable.class
        // before it reaches checkForm; the other two callbacks are empty.
        target.checkForm(Utils.Code(s, "onTextChanged", "checkForm", Editable.class));
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    // This one view carries three listeners: focus, text and touch.
    view = Utils.findRequiredView(source, R.id.choiceQuestionEditText, "field 'choiceQuestionEditText', method 'onBirthDateFocusChanged', method 'checkForm', and method 'onQuestionTouch'");
    target.questionHintInput = Utils.castView(view, R.id.choiceQuestionEditText, "field 'questionHintInput'", EditText.class);
    choiceQuestionView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onBirthDateFocusChanged(hasFocus);
      }
    });
    choiceQuestionTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.checkForm(Utils.Code(s, "onTextChanged", "checkForm", Editable.class));
      }
    };
    ((TextView) view).addTextChangedListener(choiceQuestionTextWatcher);
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The boolean from onQuestionTouch goes back to Android; true consumes the touch, so the
        // EditText's own handling of it does not run.
        return target.onQuestionTouch(event);
      }
    });
    view = Utils.findRequiredView(source, R.id.answerEditText, "field 'answerEditText' and method 'checkForm'");
    target.answerInput = Utils.castView(view, R.id.answerEditText, "field 'answerInput'", EditText.class);
    answerView = view;
    answerTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The same checkForm call as the other two inputs, so a change in any of the three
        // triggers it.
        target.checkForm(Utils.Code(s, "onTextChanged", "checkForm", Editable.class));
      }
    };
    ((TextView) view).addTextChangedListener(answerTextWatcher);
  }
}
