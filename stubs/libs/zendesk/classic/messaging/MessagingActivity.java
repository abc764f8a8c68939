// Stand-in for the Zendesk messaging SDK's conversation screen (not served by the registry): a
// plain stand-in that lets the app run.
package zendesk.classic.messaging;

import android.app.Activity;
import android.view.View;

public class MessagingActivity extends Activity {
    /** A click on one of the screen's views: the stand-in has no conversation to act on. */
    public static void onViewClicked(MessagingActivity activity, View view) {
    }
}
