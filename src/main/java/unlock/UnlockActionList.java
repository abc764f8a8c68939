/*
 * A one-item list holding a close DialogButton for the unlock activity, labelled from the
 * activity's string resource and handled by an ActionHandler bound to this list with code 5.
 */
package unlock;

import app.receiver.ActionHandler;
import app.ui.DialogButton;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.identity.unlock.UnlockActivity;

import java.util.ArrayList;

public final class UnlockActionList extends ArrayList {
    public final UnlockActivity activity;

    public UnlockActionList(UnlockActivity unlockActivity) {
        this.activity = unlockActivity;
        add(new DialogButton(unlockActivity.getString(R.string.close), null, new ActionHandler(this, 5)));
    }
}
