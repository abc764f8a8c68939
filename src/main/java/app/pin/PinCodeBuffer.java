/*
 * Holds PIN digits in a mutable StringBuilder seeded from the constructor's text, which is empty
 * when that text is null.
 */
package app.pin;

import com.pelnenex.androlinxo.featurebase.ui.transfer.login.pin.PinActivityPresenter;

public final class PinCodeBuffer {
    public StringBuilder buffer = new StringBuilder(PinActivityPresenter.Companion.getPINCODE_SIZE());

    public PinCodeBuffer(String pin) {
        this.buffer = new StringBuilder(pin == null ? "" : pin);
    }
}
