/*
 * Wraps an already inflated row: bind finds its seeMore text view and keeps it with the root, or
 * throws a NullPointerException naming the id when that child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

/**
 * Views of loginprocess_signup_addbank_seemore_item that its add-bank list row reads.
 */
public final class SeeAllItemBinding {
  @NonNull public final FrameLayout root;

  @NonNull public final TextView seeMore;

  public SeeAllItemBinding(@NonNull FrameLayout rootView, @NonNull TextView seeMore) {
    this.root = rootView;
    this.seeMore = seeMore;
  }

  @NonNull
  public static SeeAllItemBinding bind(@NonNull View rootView) {
    int id = R.id.seeMore;
    TextView seeMore = ViewBindings.findChildViewById(rootView, id);
    if (seeMore == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout; any other view type fails here with a ClassCastException,
    // and only after the child was found.
    return new SeeAllItemBinding((FrameLayout) rootView, seeMore);
  }
}
