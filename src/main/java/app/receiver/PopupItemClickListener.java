/*
 * Handles a list item click in one of two ways chosen by mode. Mode 0 reports the click to a
 * dialog's click listener; any other mode passes it on through the target's own list and then
 * closes the target.
 */
package app.receiver;

import android.view.View;
import android.widget.AdapterView;

public final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final Object target;
    public final Object payload;

    public PopupItemClickListener(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                DialogInfo dialogInfo = (DialogInfo)target;
                dialogInfo.onClickListener.onClick(((DialogHolder)this.payload).dialog, position);
                // The listener always runs first, and the dialog stays open only when keepOpen is
                // set.
                if (!dialogInfo.keepOpen) {
                    ((DialogHolder)this.payload).dialog.dismiss();
                }
                return;
            default:
                androidx.appcompat.widget.g_2 popup = (androidx.appcompat.widget.g_2)target;
                popup.x.setSelection(position);
                AdapterView adapterView = popup.x;
                // The click is re-sent only if the list has its own listener; the target is
                // dismissed either way.
                if (adapterView.getOnItemClickListener() != null) {
                    adapterView.performItemClick(view, position, popup.u.getItemId(position));
                }
                popup.dismiss();
                return;

        }
    }
}
