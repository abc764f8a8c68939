/*
 * Binds a spending goals summary layout. inflate builds R.layout.spending_goals_summary_layout and
 * passes its root to bind, which finds three IconViews and two text views by id and hands them to
 * the constructor. The lookup order matches the constructor's parameter order, and the first
 * missing id ends bind with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.icons.IconView;

public final class SpendingGoalsSummaryBinding {
  @NonNull public final AppCompatTextView messageTextView;

  @NonNull public final IconView icon;

  @NonNull public final IconView imageView;

  @NonNull public final IconView warningIconView;

  @NonNull public final TextView countTextView;

  /**
   * icon holds the first argument, imageView the third and warningIconView the last. All three IconView arguments share a
   * type, so only position guards the mapping.
   */
  public SpendingGoalsSummaryBinding(@NonNull IconView view,
      @NonNull TextView text, @NonNull IconView icon,
      @NonNull AppCompatTextView subtitle, @NonNull IconView warningIconView) {
    this.icon = view;
    this.imageView = icon;
    this.countTextView = text;
    this.messageTextView = subtitle;
    this.warningIconView = warningIconView;
  }

  @NonNull
  public static SpendingGoalsSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false; addView below does the attaching, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.spending_goals_summary_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpendingGoalsSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.spendingGoalsIcon;
      // The view under R.id.spendingGoalsIcon ends up in the icon field, while the one under
      // R.id.imageView fills the imageView field.
      IconView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      id = R.id.countTextView;
      // Typed as a plain TextView, while R.id.messageTextView below must be an AppCompatTextView;
      // a view of another class fails with ClassCastException at the assignment.
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      id = R.id.imageView;
      IconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.messageTextView;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.warningIconView;
      IconView warningIconView = ViewBindings.findChildViewById(rootView, id);
      if (warningIconView == null) {
        break missingId;
      }
      return new SpendingGoalsSummaryBinding(view, text, icon, subtitle, warningIconView);
    }
    // Example: if countTextView is missing, only the icon lookup has passed, id equals
    // R.id.countTextView, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
