/*
 * Holds a form's LargeButton and five AppCompatEditText inputs for a layout rooted in a
 * ScrollView; the caller passes every view, and they stay fixed.
 */
package app.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

public final class FormBinding {

    public final LargeButton button;
    public final AppCompatEditText firstInput;
    public final AppCompatEditText secondInput;
    public final AppCompatEditText thirdInput;
    public final AppCompatEditText fourthInput;
    public final AppCompatEditText fifthInput;

    /**
     * Inputs are positional: the third through seventh arguments become firstInput through
     * fifthInput, in order.
     */
    public FormBinding(@NonNull ScrollView rootView, @NonNull LargeButton button,
            @NonNull AppCompatEditText firstInput, @NonNull AppCompatEditText secondInput,
            @NonNull AppCompatEditText thirdInput, @NonNull AppCompatEditText fourthInput,
            @NonNull AppCompatEditText fifthInput) {
        this.button = button;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
    }
}
