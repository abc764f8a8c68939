/*
 * Kotlin Function1 that forwards a View argument to one of three static handlers on
 * TransferHistoricalFragment and returns that handler's Unit. The handler is chosen by the type
 * given at construction.
 */
package app.transfer.click;

import android.view.View;

import com.pelnenex.androlinxo.featurebase.ui.transfer.historical.TransferHistoricalFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TransferClickHandler
        implements Function1 {

    public final int type;
    public final TransferHistoricalFragment fragment;

    public TransferClickHandler(TransferHistoricalFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {
        Unit unit;
        // Type 0 calls onCloseClicked and 1 calls onBackClicked. Every other value, negative ones
        // included, calls onTransferClicked. The argument must be a View, or the cast throws
        // ClassCastException.
        switch (this.type) {
            case 0: {
                View view = (View)arg;
                unit = TransferHistoricalFragment.onCloseClicked(this.fragment, view);
                break;
            }
            case 1: {
                View view = (View)arg;
                unit = TransferHistoricalFragment.onBackClicked(this.fragment, view);
                break;
            }
            default: {
                View it = (View)arg;
                unit = TransferHistoricalFragment.onTransferClicked(this.fragment, it);
            }
        }
        return unit;
    }
}
