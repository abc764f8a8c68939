/*
 * Dialog button listener that returns the category id fixed at construction to the category picker
 * fragment through returnSelectedCategory.
 */
package app.category.picker;

import android.content.DialogInterface;

/**
 * Always reports an unselected click for the stored category id.
 */
public final class SaveClickListener implements DialogInterface.OnClickListener {
    public final boolean selected;
    public final CategoryPickerFragment owner;
    public final long categoryId;

    public SaveClickListener(CategoryPickerFragment categoryPickerFragment, long categoryId) {
        this.owner = categoryPickerFragment;
        this.categoryId = categoryId;
        this.selected = false;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and which arguments are ignored, so every button that shares this listener
        // reports the same id.
        this.owner.returnSelectedCategory(this.categoryId, this.selected);
    }
}
