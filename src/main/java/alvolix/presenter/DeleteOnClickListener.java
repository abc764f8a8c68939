package alvolix.presenter;

import android.view.View;

import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.ListAlvoLixFragment;

/**
 * Listener for the delete popup buttons. Type 0 (cancel) does nothing; any other type confirms.
 */
public final class DeleteOnClickListener implements View.OnClickListener, android.content.DialogInterface.OnClickListener {
    public final DeleteConfirmPopup item;
    public final int type;

    public DeleteOnClickListener(final DeleteConfirmPopup item, final int type) {
        this.type = type;
        this.item = item;
    }

    /** The popup's dialog button (DialogHelper): the same as a click on the view. */
    @Override
    public final void onClick(final android.content.DialogInterface dialog, final int which) {
        onClick((View) null);
    }

    @Override
    public final void onClick(final View v) {
        if (this.type == 0) {
            return;
        }
        final DeleteConfirmPopup deleteConfirmPopup = item;
        final ListAlvoLixFragment listAlvoLixFragment = deleteConfirmPopup.fragment;
        // The fragment's presenter must be a AlvoLixPresenter, or these casts throw
        // ClassCastException.
        ViewHolderCallback callback = (ViewHolderCallback) ListAlvoLixFragment.presenterOf(listAlvoLixFragment);
        AlvoLixPresenter presenter = (AlvoLixPresenter) callback;
        // Uses the id and message captured when the popup was built.
        presenter.moveView(deleteConfirmPopup.viewId, deleteConfirmPopup.message);
    }
}
