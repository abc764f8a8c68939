package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class HeaderBinding2 {
  @NonNull public final RelativeLayout relativeLayout;

  @NonNull public final TextView textView;

  /**
   * The layout comes first, then the text; both are kept under their argument names.
   */
  public HeaderBinding2(@NonNull RelativeLayout relativeLayout,
      @NonNull TextView textView) {
    this.relativeLayout = relativeLayout;
    this.textView = textView;
  }

}
