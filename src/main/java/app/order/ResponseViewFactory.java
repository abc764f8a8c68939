/*
 * Wraps one of two ResponseView click handlers as a Kotlin Function1 over a View. Type 0 routes to
 * the view-click handler and any other value to the payment-button handler; each gets the stored
 * ResponseView.
 */
package app.order;

import android.view.View;

import com.pelnenex.androlinxo.featurebase.ui.order.loader.response.ResponseView;

import kotlin.jvm.functions.Function1;

public final class ResponseViewFactory implements Function1 {
    public final ResponseView responseView;

    public final int type;

    public ResponseViewFactory(ResponseView responseView, int type) {
        this.responseView = responseView;
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        int type = this.type;
        ResponseView responseView = this.responseView;
        switch (type) {
            case 0:
                return ResponseView.onViewClick(responseView, (View) obj);
            default:
                return ResponseView.onPaymentButtonClick(responseView, (View) obj);
        }
    }
}
