package app.picker;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Type 0 dismisses without reporting. Any other type reports the item at pickerIndex (null past
 * the end of the list) to onSelected and then dismisses.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final SelectorBottomSheet dialog;

    public DialogClickListener(SelectorBottomSheet selectorBottomSheet, int i) {
        this.type = i;
        this.dialog = selectorBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        SelectorBottomSheet dialog = this.dialog;
        switch (i) {
            case 0:
                dialog.dismiss();
                return;
            default:
                Function1 function1 = dialog.getOnSelected();
                // onSelected may be null. The sheet is dismissed either way.
                if (function1 != null) {
                    int pickerIndex = dialog.getPickerIndex();
                    function1.invoke(dialog.getItems().length > pickerIndex ? dialog.getItems()[pickerIndex] : null);
                }
                dialog.dismiss();
                return;
        }
    }
}
