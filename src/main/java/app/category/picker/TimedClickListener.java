package app.category.picker;

import android.view.View;

/**
 * Forwards the stored time to the owner's presenter when clicked.
 */
public final class TimedClickListener implements View.OnClickListener {
    public final int kind;
    public final CategoryPickerFragment owner;
    public final long time;

    /**
     * The time given here is what later goes to the presenter as its first argument.
     */
    public TimedClickListener(CategoryPickerFragment categoryPickerFragment, long j, int i) {
        this.kind = i;
        this.owner = categoryPickerFragment;
        this.time = j;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        long time = this.time;
        CategoryPickerFragment owner = this.owner;
        // Kind 0 reorders and any other value moves. Both pass 0L as the second argument, and the
        // presenter cast fails if the owner's presenter is another type.
        switch (kind) {
            case 0:
                ((CategoryPickerPresenter) CategoryPickerFragment.presenterOf(owner)).reorderCategory(time, 0L);
                return;
            default:
                int initialValue = TypedItemList.INITIAL_VALUE;
                ((CategoryPickerPresenter) CategoryPickerFragment.presenterOf(owner)).moveCategory(time, 0L);

        }
    }
}
