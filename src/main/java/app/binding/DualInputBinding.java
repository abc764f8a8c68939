/*
 * Holds a LargeButton and two text inputs given to the constructor. input1 and input2 are both
 * AppCompatEditText, so only argument order keeps them apart.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

public final class DualInputBinding {
    public final LargeButton button;
    public final AppCompatEditText input1;
    public final AppCompatEditText input2;

    public DualInputBinding(RelativeLayout root, LargeButton button, AppCompatEditText input1, AppCompatEditText input2) {
        this.button = button;
        this.input1 = input1;
        this.input2 = input2;
    }
}
