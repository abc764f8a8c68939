package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelnenex.androlinxo.platypus3000.icons.IconView;

public final class SpendingGoalsSummaryBinding {
  @NonNull public final AppCompatTextView subtitle;

  @NonNull public final IconView icon;

  @NonNull public final IconView secondIcon;

  @NonNull public final TextView text;

  /**
   * icon holds the first argument and secondIcon the last. All three IconView arguments share a
   * type, so only position guards the mapping.
   */
  public SpendingGoalsSummaryBinding(@NonNull IconView view,
      @NonNull TextView text, @NonNull IconView icon,
      @NonNull AppCompatTextView subtitle, @NonNull IconView view2) {
    this.icon = view;
    this.text = text;
    this.subtitle = subtitle;
    this.secondIcon = view2;
  }

}
