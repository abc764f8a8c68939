/*
 * Compound view for choosing a secret question: four preset radio options plus a fifth that
 * reveals a text field for a custom question. getQuestion and setQuestion translate between the
 * selection and a single question string. The fifth option's checked state drives the text field's
 * visibility through the bound listener.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.secret_question;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import views.ClickActionKt;

import com.pelnenex.androlinxo.featurebase.R;

public class ListQuestionView extends LinearLayout {
  private Context context;
  @BindView(R.id.rgQuestion)
  RadioGroup rgQuestion;
  @BindView(R.id.rbQuestion1)
  RadioButton rbQuestion1;
  @BindView(R.id.rbQuestion2)
  RadioButton rbQuestion2;
  @BindView(R.id.rbQuestion3)
  RadioButton rbQuestion3;
  @BindView(R.id.rbQuestion4)
  RadioButton rbQuestion4;
  @BindView(R.id.rbQuestion5)
  RadioButton rbQuestion5;
  @BindView(R.id.etQuestion)
  EditText etQuestion;
  @BindView(R.id.bCancel)
  Button bCancel;
  @BindView(R.id.bOK)
  Button bOK;

  public ListQuestionView(Context context) {
    super(context);
    this.context = context;
    View view = inflate(context, R.layout.dialog_secret_question_template, this);
    ButterKnife.bind(this, view);
  }

  @OnCheckedChanged(R.id.rbQuestion5)
  public void displaySpecificQuestion(boolean isChecked) {
    // Runs on every checked change of the fifth option, so moving to a preset hides the custom
    // field again.
    etQuestion.setVisibility(isChecked ? View.VISIBLE : View.GONE);
  }

  /**
   * t becomes the OK action and f the Cancel action.
   */
  public final void setButtonListeners(OnClickListener t, OnClickListener f) {
    ClickActionKt.setClickAction(bOK, t);
    ClickActionKt.setClickAction(bCancel, f);
  }

  public String getQuestion() {
    // The presets are checked first; the label text of the checked one is the question.
    RadioButton[] radioButtons = new RadioButton[]{rbQuestion1, rbQuestion2, rbQuestion3, rbQuestion4};
    for (RadioButton radioButton : radioButtons) {
      if (radioButton.isChecked()) {
        return radioButton.getText().toString();
      }
    }
    // The fifth choice lets the user type a custom question.
    if (rbQuestion5.isChecked()) {
      return etQuestion.getText().toString();
    }
    // With no option checked the result is an empty string.
    return "";
  }

  public void setQuestion(String question) {
    // Null or empty input leaves the current selection untouched.
    if (!TextUtils.isEmpty(question)) {
      RadioButton[] radioButtons = new RadioButton[]{rbQuestion1, rbQuestion2, rbQuestion3, rbQuestion4};
      for (RadioButton radioButton : radioButtons) {
        // A question equal to a preset label selects that preset and clears any custom text.
        if (radioButton.getText().equals(question)) {
          radioButton.setChecked(true);
          etQuestion.setText("");
          return;
        }
      }
      // Anything else is treated as custom: checking the fifth option shows the text field through
      // displaySpecificQuestion, and the field then receives the question. Example: "My first
      // car?", matching no label, ends up in etQuestion.
      rbQuestion5.setChecked(true);
      etQuestion.setText(question);
    }
  }
}
