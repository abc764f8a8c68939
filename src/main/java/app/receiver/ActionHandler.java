package app.receiver;

import android.content.DialogInterface;

import unlock.UnlockActionList;

/**
 * The unlock screen's error dialog button (kind 5, the list of that dialog's buttons as target):
 * "close" closes the app (the unlock screen and what lies under it), as the screen stays locked.
 */
public final class ActionHandler implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 5) {
            ((UnlockActionList) target).activity.finishAffinity();
        }
    }
}
