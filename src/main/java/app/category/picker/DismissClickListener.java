/*
 * Listener for both view clicks and dialog-button clicks that refreshes the category picker's list
 * with both flags false. The dialog callback reaches the refresh by forwarding with a null view.
 */
package app.category.picker;

import android.content.DialogInterface;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final int kind;
    public final CategoryPickerFragment owner;
    
    public DismissClickListener(CategoryPickerFragment categoryPickerFragment, int kind) {
        this.kind = kind;
        this.owner = categoryPickerFragment;
    }
    
    /** The same action as a dialog button (the category picker's delete and hide dialogs). */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        onClick((View) null);
    }

    @Override
    public final void onClick(View view) {
        // Both branches make the same call, so the kind value does not change what happens.
        switch (kind) {
            case 0:
                owner.refreshList(false, false);
                return;
            default:
                owner.refreshList(false, false);

        }
    }
}
