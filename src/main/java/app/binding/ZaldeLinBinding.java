package app.binding;

import com.pelnenex.androlinxo.platypus3000.zaldelin.ZaldeLin;

/**
 * Holds one ZaldeLin, set once by the constructor.
 */
public final class ZaldeLinBinding {
  public final ZaldeLin zaldeLin;

  public ZaldeLinBinding(ZaldeLin zaldelin) {
    zaldeLin = zaldelin;
  }
}
