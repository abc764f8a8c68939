/*
 * Inflates a date-range selector widget, adds it to the given parent, and binds its amount label,
 * previous and next buttons, period text and stack-info layout. Lookups are nested, so each runs
 * only if the one before it succeeded. id tracks the current lookup, so a failure reports the
 * first missing view. No getRoot is offered; callers reach the widget through parent or the bound
 * children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.pelnenex.androlinxo.featurebase.R;

public final class DatesRangeBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageButton datesRangeNext;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final ImageButton datesRangePrevious;

  @NonNull
  public final LinearLayout datesRangeStackInfo;

  public DatesRangeBinding(@NonNull TextView datesRangeAmountLabel,
      @NonNull ImageButton datesRangeNext, @NonNull TextView datesRangePeriod,
      @NonNull ImageButton datesRangePrevious, @NonNull LinearLayout datesRangeStackInfo) {
    this.amountText = datesRangeAmountLabel;
    this.datesRangeNext = datesRangeNext;
    this.periodText = datesRangePeriod;
    this.datesRangePrevious = datesRangePrevious;
    this.datesRangeStackInfo = datesRangeStackInfo;
  }

  @NonNull
  public static DatesRangeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Inflating without attaching returns the widget root, not parent. The addView happens before
    // any lookup, so the widget stays attached to parent even when a missing view makes the method
    // throw.
    View root = inflater.inflate(R.layout.v2_dates_range_selector_widget, parent, false);
    parent.addView(root);

    // Lookup order is amount label, next, period, previous, stack info. For example, a layout
    // lacking datesRangePeriod fails with that name even if previous and stack info are also
    // absent.
    int id = R.id.datesRangeAmountLabel;
    TextView datesRangeAmountLabel = (TextView) ViewBindings.findChildViewById(root, id);
    if (datesRangeAmountLabel != null) {
      id = R.id.datesRangeNext;
      ImageButton datesRangeNext = (ImageButton) ViewBindings.findChildViewById(root, id);
      if (datesRangeNext != null) {
        id = R.id.datesRangePeriod;
        TextView datesRangePeriod = (TextView) ViewBindings.findChildViewById(root, id);
        if (datesRangePeriod != null) {
          id = R.id.datesRangePrevious;
          ImageButton datesRangePrevious = (ImageButton) ViewBindings.findChildViewById(root, id);
          if (datesRangePrevious != null) {
            id = R.id.datesRangeStackInfo;
            LinearLayout datesRangeStackInfo = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (datesRangeStackInfo != null) {
              // The root view must be a RelativeLayout
              RelativeLayout rootLayout = (RelativeLayout) root;
              // Two field names differ from their ids: datesRangeAmountLabel is stored as
              // amountText and datesRangePeriod as periodText.
              return new DatesRangeBinding(datesRangeAmountLabel, datesRangeNext,
                  datesRangePeriod, datesRangePrevious, datesRangeStackInfo);
            }
          }
        }
      }
    }

    RuntimeException missingViewException = new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    throw missingViewException;
  }
}
