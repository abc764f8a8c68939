package app.category.picker;

import android.content.DialogInterface;
import android.view.View;

/**
 * Forwards the stored categoryId to the owner's presenter when clicked.
 */
public final class TimedClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final int kind;
    public final CategoryPickerFragment owner;
    public final long categoryId;

    /**
     * The categoryId given here is what later goes to the presenter as its first argument.
     */
    public TimedClickListener(CategoryPickerFragment categoryPickerFragment, long categoryId, int kind) {
        this.kind = kind;
        this.owner = categoryPickerFragment;
        this.categoryId = categoryId;
    }

    /** The same action as a dialog button (the category picker's delete and hide dialogs). */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        onClick((View) null);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 reorders and any other value moves. Both pass 0L as the second argument, and the
        // presenter cast fails if the owner's presenter is another type.
        switch (kind) {
            case 0:
                ((CategoryPickerPresenter) owner.getPresenter()).reorderCategory(categoryId, 0L);
                return;
            default:
                ((CategoryPickerPresenter) owner.getPresenter()).moveCategory(categoryId, 0L);

        }
    }
}
