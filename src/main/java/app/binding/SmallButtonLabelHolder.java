/*
 * Pairs a SmallButton with a TextView label, both passed in by the caller and exposed as public
 * final fields.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;

public final class SmallButtonLabelHolder {
  @NonNull
  public final SmallButton button;

  @NonNull
  public final TextView label;

  public SmallButtonLabelHolder(@NonNull SmallButton button, @NonNull TextView label) {
    this.button = button;
    this.label = label;
  }
}
