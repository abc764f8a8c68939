/*
 * Binds ListQuestionView's radio group, five options, text field and two buttons from the inflated
 * template, and listens for checked changes on the fifth option. ButterKnife.bind in
 * ListQuestionView creates it.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.secret_question;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.R;

public class ListQuestionView_ViewBinding implements Unbinder {
  private ListQuestionView target;

  /**
   * The fifth option, kept so its listener can be removed in unbind().
   */
  private View otherQuestionView;

  public ListQuestionView_ViewBinding(final ListQuestionView target, View source) {
    this.target = target;

    View view;
    target.rgQuestion = Utils.findRequiredViewAsType(source, R.id.rgQuestion, "field 'rgQuestion'", RadioGroup.class);
    target.rbQuestion1 = Utils.findRequiredViewAsType(source, R.id.rbQuestion1, "field 'rbQuestion1'", RadioButton.class);
    target.rbQuestion2 = Utils.findRequiredViewAsType(source, R.id.rbQuestion2, "field 'rbQuestion2'", RadioButton.class);
    target.rbQuestion3 = Utils.findRequiredViewAsType(source, R.id.rbQuestion3, "field 'rbQuestion3'", RadioButton.class);
    target.rbQuestion4 = Utils.findRequiredViewAsType(source, R.id.rbQuestion4, "field 'rbQuestion4'", RadioButton.class);
    // The fifth option is both a field and the listener source, so it is looked up once and cast.
    view = Utils.findRequiredView(source, R.id.rbQuestion5, "field 'rbQuestion5' and method 'displaySpecificQuestion'");
    target.rbQuestion5 = Utils.castView(view, R.id.rbQuestion5, "field 'rbQuestion5'", RadioButton.class);
    otherQuestionView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.displaySpecificQuestion(isChecked);
      }
    });
    target.etQuestion = Utils.findRequiredViewAsType(source, R.id.etQuestion, "field 'etQuestion'", EditText.class);
    target.bCancel = Utils.findRequiredViewAsType(source, R.id.bCancel, "field 'bCancel'", Button.class);
    target.bOK = Utils.findRequiredViewAsType(source, R.id.bOK, "field 'bOK'", Button.class);
  }

  @Override
  public void unbind() {
    // Releases the view reference and then the fifth option's checked-change listener.
    target = null;
    ((CompoundButton) otherQuestionView).setOnCheckedChangeListener(null);
    otherQuestionView = null;
  }
}
