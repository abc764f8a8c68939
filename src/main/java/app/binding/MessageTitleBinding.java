/*
 * Binds a message TextView and a title TextView under a LinearLayout root. Each is looked up by
 * id, and the first one not found is named in the NullPointerException.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenex.androlinxo.featurebase.R;


public final class MessageTitleBinding {
  public final TextView messageText;

  public final TextView titleText;

  public MessageTitleBinding(TextView textview, TextView textview1) {
    messageText = textview;
    titleText = textview1;
  }

  public static MessageTitleBinding bind(View view) {
    int i = R.id.tvMessage;
    TextView textview = (TextView) ViewBindings.findChildViewById(view, i);
    if (textview != null) {
      i = R.id.tvTitle;
      TextView textview1 = (TextView) ViewBindings.findChildViewById(view, i);
      if (textview1 != null) {
        // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
        // It runs only after both texts are found.
        LinearLayout linearlayout = (LinearLayout) view;
        return new MessageTitleBinding(textview, textview1);
      }
    }
    String s = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(s));
  }
}
