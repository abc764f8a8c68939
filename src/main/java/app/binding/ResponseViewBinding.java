/*
 * Inflates the transfer response layout into a parent and binds its badge, icon, root,
 * bottom-button text and response text. inflate adds the new view to the parent before it checks
 * any child. So a missing child throws after the view is already attached.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;


public final class ResponseViewBinding {
  @NonNull
  public final FrameLayout flResponseBadge;

  @NonNull
  public final ImageView responseIcon;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvBottomButton;

  @NonNull
  public final TextView responseText;

  public ResponseViewBinding(@NonNull FrameLayout responseBadge,
      @NonNull ImageView responseIcon, @NonNull RelativeLayout root,
      @NonNull TextView bottomButton, @NonNull TextView responseText) {
    this.flResponseBadge = responseBadge;
    this.responseIcon = responseIcon;
    this.root = root;
    this.tvBottomButton = bottomButton;
    this.responseText = responseText;
  }

  @NonNull
  public static ResponseViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than the parent, and
    // the next line attaches it by hand.
    View rootView = inflater.inflate(R.layout.transfer_response_view, parent, false);
    parent.addView(rootView);
    int id;
    // Each lookup sets id before searching, so a break reports the ID that was not found.
    missingId: {
      id = R.id.flResponseBadge;
      FrameLayout responseBadge = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (responseBadge == null) {
        break missingId;
      }

      id = R.id.ivResponse;
      ImageView responseIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (responseIcon == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      // rlBottomButton and tvStatusReason must exist for inflate to succeed, though the binding
      // has no fields for them.
      id = R.id.rlBottomButton;
      RelativeLayout rlBottomButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomButton == null) {
        break missingId;
      }

      id = R.id.tvBottomButton;
      TextView bottomButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.tvResponse;
      TextView responseText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (responseText == null) {
        break missingId;
      }

      id = R.id.tvStatusReason;
      TextView tvStatusReason = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatusReason == null) {
        break missingId;
      }

      return new ResponseViewBinding(responseBadge, responseIcon, root, bottomButton, responseText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
