/*
 * Builds the two-button list for the delete confirmation: a cancel button and a confirm button,
 * each a DialogButton whose listener is a DeleteOnClickListener of type 0 or 1. Only type 1 acts,
 * handing viewId and message to the fragment's presenter.
 */
package alvolix.presenter;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.ListAlvoLixFragment;

import app.tracking.data.BaseEncoder;
import app.ui.DialogButton;

import java.util.ArrayList;

public final class DeleteConfirmPopup extends ArrayList<DialogButton> {
    public final ListAlvoLixFragment fragment;
    public final String viewId;
    public final String message;

    public DeleteConfirmPopup(final ListAlvoLixFragment fragment, final String viewId, final String message) {
        super();
        this.fragment = fragment;
        this.viewId = viewId;
        this.message = message;
        // Cancel is added first, so it sits at index 0 and confirm at index 1.
        DialogButton cancelButton = new DialogButton(BaseEncoder.getStringRes(R.string.list_views_popup_delete_cancel), null, new DeleteOnClickListener(this, 0));
        this.add(cancelButton);
        DialogButton confirmButton = new DialogButton(BaseEncoder.getStringRes(R.string.list_views_popup_delete_confirm), null, new DeleteOnClickListener(this, 1));
        this.add(confirmButton);
    }
}
