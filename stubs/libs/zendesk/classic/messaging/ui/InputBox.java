// Stand-in for the Zendesk messaging SDK's input box (not served by the registry): a plain
// stand-in that lets the app run; it shows how many attachments are picked.
package zendesk.classic.messaging.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class InputBox extends TextView {
    public InputBox(Context context) {
        super(context);
    }

    public InputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAttachmentsCount(int count) {
        setText(count > 0 ? String.valueOf(count) : "");
    }
}
