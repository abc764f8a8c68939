/*
 * Binds eight TextViews of an info header. bind looks up each one by id in a fixed order and, once
 * all are found, passes them to the constructor, which stores them by position in fields named
 * after those ids. No root view is cast or kept, so any View type works as the root as long as the
 * eight children exist.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

public final class HeaderInfoBinding {
  @NonNull public final TextView numberTextView;

  @NonNull public final TextView categoryTextView;

  @NonNull public final TextView amountTotalTextView;

  @NonNull public final TextView accountNameTextView;

  @NonNull public final TextView labelTextView;

  @NonNull public final TextView dateRangeTextView;

  @NonNull public final TextView amountRangeTextView;

  @NonNull public final TextView amountTotalSublabelTextView;

  /**
   * Parameter names do not match the fields: the sixth argument, named fourth, becomes
   * dateRangeTextView, and the last one, named message, becomes numberTextView.
   */
  public HeaderInfoBinding(@NonNull TextView infosBody,
      @NonNull TextView infosTitle, @NonNull TextView first,
      @NonNull TextView second, @NonNull TextView third,
      @NonNull TextView fourth, @NonNull TextView sixth,
      @NonNull TextView message) {
    this.accountNameTextView = infosBody;
    this.amountRangeTextView = infosTitle;
    this.amountTotalSublabelTextView = first;
    this.amountTotalTextView = second;
    this.categoryTextView = third;
    this.dateRangeTextView = fourth;
    this.labelTextView = sixth;
    this.numberTextView = message;
  }

  @NonNull
  public static HeaderInfoBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so the failure path can name the missing view.
    int id;
    missingId: {
      id = R.id.accountNameTextView;
      TextView infosBody = ViewBindings.findChildViewById(rootView, id);
      if (infosBody == null) {
        break missingId;
      }
      id = R.id.amountRangeTextView;
      TextView infosTitle = ViewBindings.findChildViewById(rootView, id);
      if (infosTitle == null) {
        break missingId;
      }
      id = R.id.amountTotalSublabelTextView;
      TextView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }
      id = R.id.amountTotalTextView;
      TextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }
      id = R.id.categoryTextView;
      TextView third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }
      id = R.id.dateRangeTextView;
      TextView fourth = ViewBindings.findChildViewById(rootView, id);
      if (fourth == null) {
        break missingId;
      }
      id = R.id.labelTextView;
      TextView sixth = ViewBindings.findChildViewById(rootView, id);
      if (sixth == null) {
        break missingId;
      }
      id = R.id.numberTextView;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      // Reached only after all eight lookups return non-null views.
      return new HeaderInfoBinding(infosBody, infosTitle, first, second, third, fourth, sixth, message);
    }
    // Example: if every view is present except R.id.labelTextView, six lookups pass, the seventh
    // breaks out with id set to that value, the eighth is never tried, and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
