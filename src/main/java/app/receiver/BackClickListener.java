package app.receiver;

import android.app.Activity;
import android.view.View;

/**
 * The back arrow of a screen: it does what the system back does. The code tells the screens
 * apart (3: the help screen).
 */
public final class BackClickListener implements View.OnClickListener {

    private final Activity activity;
    private final int code;

    public BackClickListener(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
