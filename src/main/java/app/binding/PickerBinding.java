package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;

/**
 * Keeps its LinearLayout root plus two buttons, two NumberPickers, an icon and a label.
 */
public final class PickerBinding {
    public final LinearLayout root;
    public final SmallButton decreaseButton;
    public final SmallButton increaseButton;
    public final ImageView icon;
    public final NumberPicker picker1;
    public final NumberPicker picker2;
    public final TextView label;

    /**
     * decreaseButton precedes increaseButton, and picker1 precedes picker2. Same-typed neighbours
     * swap without a compile error.
     */
    public PickerBinding(LinearLayout root, SmallButton decreaseButton, SmallButton increaseButton, ImageView icon, NumberPicker picker1, NumberPicker picker2, TextView label) {
        this.root = root;
        this.decreaseButton = decreaseButton;
        this.increaseButton = increaseButton;
        this.icon = icon;
        this.picker1 = picker1;
        this.picker2 = picker2;
        this.label = label;
    }
}
