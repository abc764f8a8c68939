/*
 * Keeps one TextView from a ScrollView-rooted screen; textView is the only field stored.
 */
package app.binding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ForgotPasswordBinding {
  @NonNull public final TextView textView;

  public ForgotPasswordBinding(@NonNull ScrollView rootView,
      @NonNull TextView textView) {
    this.textView = textView;
  }

}
