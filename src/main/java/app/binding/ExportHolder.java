package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * A row that is one text view: labelView shows the text, rowView is the same view as the clickable row.
 */
public final class ExportHolder {
  @NonNull public final TextView labelView;

  @NonNull public final View rowView;

  public ExportHolder(@NonNull TextView labelView,
      @NonNull View rowView) {
    this.labelView = labelView;
    this.rowView = rowView;
  }
}
