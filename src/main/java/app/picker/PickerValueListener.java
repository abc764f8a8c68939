/*
 * Copies each new NumberPicker value into the sheet's picker index. The sheet's confirm click
 * later reads that index to choose the reported item.
 */
package app.picker;

import android.widget.NumberPicker;

public final class PickerValueListener implements NumberPicker.OnValueChangeListener {
    public final SelectorBottomSheet sheet;

    public PickerValueListener(SelectorBottomSheet selectorBottomSheet) {
        this.sheet = selectorBottomSheet;
    }

    @Override // android.widget.NumberPicker.OnValueChangeListener
    public final void onValueChange(NumberPicker numberPicker, int i, int i2) {
        // Only the new value (i2) matters; the old value is ignored.
        this.sheet.setPickerIndex(i2);
    }
}
