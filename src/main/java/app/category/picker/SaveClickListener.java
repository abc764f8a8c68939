package app.category.picker;

import android.content.DialogInterface;

/**
 * Always reports an unselected click for the stored timestamp.
 */
public final class SaveClickListener implements DialogInterface.OnClickListener {
    public final boolean selected;
    public final CategoryPickerFragment owner;
    public final long timestamp;

    public SaveClickListener(CategoryPickerFragment categoryPickerFragment, long timestamp) {
        this.owner = categoryPickerFragment;
        this.timestamp = timestamp;
        // Fixed to false; the constructor offers no way to set it.
        this.selected = false;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.returnSelectedCategory(this.timestamp, this.selected);
    }
}
