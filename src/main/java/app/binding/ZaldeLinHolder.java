/*
 * Holds one ZaldeLin reference in a final field set by the constructor.
 */
package app.binding;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.platypus3000.zaldelin.ZaldeLin;

public final class ZaldeLinHolder {
  @NonNull public final ZaldeLin zaldeLin;

  public ZaldeLinHolder(@NonNull ZaldeLin zaldeLin) {
    this.zaldeLin = zaldeLin;
  }

}
