package app.category.picker;

import android.view.View;

/**
 * Always reports an unselected click for the stored timestamp.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final boolean selected;
    public final CategoryPickerFragment owner;
    public final long timestamp;

    public SaveClickListener(CategoryPickerFragment categoryPickerFragment, long j) {
        this.owner = categoryPickerFragment;
        this.timestamp = j;
        // Fixed to false; the constructor offers no way to set it.
        this.selected = false;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onItemClicked(this.timestamp, this.selected);
    }
}
