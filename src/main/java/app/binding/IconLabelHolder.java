/*
 * Pairs an IconView with a TextView label; both come from the caller and are kept as public final
 * fields with matching names.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.platypus3000.icons.IconView;

public final class IconLabelHolder {
  @NonNull
  public final IconView icon;

  @NonNull
  public final TextView labelText;

  public IconLabelHolder(@NonNull IconView icon, @NonNull TextView labelText) {
    this.icon = icon;
    this.labelText = labelText;
  }
}
