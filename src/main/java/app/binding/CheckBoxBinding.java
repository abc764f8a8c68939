/*
 * Pairs an AppCompatCheckBox with a label TextView; the caller supplies both, and neither can be
 * reassigned.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

public final class CheckBoxBinding {

    public final AppCompatCheckBox checkBox;
    public final TextView labelText;

    public CheckBoxBinding(@NonNull AppCompatCheckBox checkBox, @NonNull TextView labelText) {
        this.checkBox = checkBox;
        this.labelText = labelText;
    }
}
