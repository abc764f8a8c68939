package ui.secretquestion;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import app.binding.RadioGroupHolder;

public final class SecretQuestionView extends LinearLayout {

    public RadioGroupHolder radioGroup;

    /**
     * Returns the first checked preset label, else the custom input if the fifth button is
     * checked, else an empty string.
     */
    public final String getQuestion() {
        // Only the four presets are scanned here; the fifth, custom button is checked after the
        // loop.
        RadioButton[] Buttons = new RadioButton[4];
        Buttons[0] = radioGroup.firstRadio;
        Buttons[1] = radioGroup.secondRadio;
        Buttons[2] = radioGroup.thirdRadio;
        Buttons[3] = radioGroup.fourthRadio;

        //check which button is selected
        for (RadioButton Button : Buttons) {
            if (Button.isChecked()) {
                return Button.getText().toString();
            }
        }

        //return the text of the custom question if the custom button is selected
        if (radioGroup.fifthRadio.isChecked()) {
            return radioGroup.inputField.getText().toString();
        }

        //otherwise the question is empty
        return "";
    }

    public final void setQuestion(final String givenQuestion) {
        // Null or empty input leaves the selection and the input field untouched.
        if (TextUtils.isEmpty(givenQuestion)) return;

        RadioButton[] Buttons = new RadioButton[4];
        Buttons[0] = radioGroup.firstRadio;
        Buttons[1] = radioGroup.secondRadio;
        Buttons[2] = radioGroup.thirdRadio;
        Buttons[3] = radioGroup.fourthRadio;

        //if there is a matching button select it
        for (RadioButton radioButton : Buttons) {
            // A preset whose label equals the question is checked and the custom input is cleared.
            if (radioButton.getText().equals(givenQuestion)) {
                radioButton.setChecked(true);
                radioGroup.inputField.setText("");
                return;
            }
        }

        //else select the custom button
        radioGroup.fifthRadio.setChecked(true);
        radioGroup.inputField.setText(givenQuestion);
    }

    public SecretQuestionView(final Context context) {
        super(context);
    }
}
