/*
 * Holds a picker with an icon, a label, two NumberPickers and cancel and validate buttons under a
 * LinearLayout root. All of them are assigned by the constructor, with no lookups.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;

public final class PickerBinding {
    public final LinearLayout root;
    public final SmallButton cancelButton;
    public final SmallButton validateButton;
    public final ImageView icon;
    /**
     * Both pickers are plain NumberPickers, and nothing in this class sets their ranges or values,
     * so the caller configures them.
     */
    public final NumberPicker monthPicker;
    public final NumberPicker yearPicker;
    public final TextView label;

    /**
     * cancelButton precedes validateButton, and monthPicker precedes yearPicker. Same-typed
     * neighbours swap without a compile error.
     */
    public PickerBinding(LinearLayout root, SmallButton cancelButton, SmallButton validateButton, ImageView icon, NumberPicker monthPicker, NumberPicker yearPicker, TextView label) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.validateButton = validateButton;
        this.icon = icon;
        this.monthPicker = monthPicker;
        this.yearPicker = yearPicker;
        this.label = label;
    }
}
