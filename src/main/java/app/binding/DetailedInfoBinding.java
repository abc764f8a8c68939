/*
 * Pairs two TextViews in final fields, assigned in argument order by the single constructor.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class DetailedInfoBinding {
  @NonNull public final TextView firstText;

  @NonNull public final TextView secondText;

  public DetailedInfoBinding(@NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.firstText = firstText;
    this.secondText = secondText;
  }

}
