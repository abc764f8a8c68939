package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnenex.androlinxo.platypus3000.buttons.SmallNextButton;

/**
 * Holds the input row's children. No reference to the root argument is kept, so callers needing it
 * must hold it themselves.
 */
public final class NextInputBinding {
    public final SmallNextButton nextButton;
    public final AppCompatEditText input;
    public final MessageTitleBinding included;
    public final TextView message;

    public NextInputBinding(RelativeLayout root, SmallNextButton nextButton, AppCompatEditText input, MessageTitleBinding included, TextView message) {
        this.nextButton = nextButton;
        this.input = input;
        this.included = included;
        this.message = message;
    }
}
