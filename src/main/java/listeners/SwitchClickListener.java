/*
 * A click listener that runs a Kotlin no-argument callback, with type choosing how. Type 0 hands
 * the callback and the clicked view to WealthPremiumViewHolder.onCallLaterClick. Every other
 * value, including any outside 1 to 5, invokes the callback directly and ignores the view.
 */
package listeners;

import android.view.View;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.adapter.delegate.premium.WealthPremiumViewHolder;

import kotlin.jvm.functions.Function0;

public final class SwitchClickListener implements View.OnClickListener {
    public final int type;
    public final Function0 callback;

    public SwitchClickListener(Function0 callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Cases 1 to 5 and default behave the same, so only zero versus non-zero matters; for
        // example, type 7 invokes the callback just as type 2 does.
        switch (this.type) {
            case 0:
                Function0 onCallLater = this.callback;
                WealthPremiumViewHolder.onCallLaterClick(onCallLater, view);
                return;
            case 1:
                Function0 onDismiss = this.callback;
                onDismiss.invoke();
                return;
            case 2:
                Function0 onFreshStart = this.callback;
                onFreshStart.invoke();
                return;
            case 3:
                Function0 onFreshStart2 = this.callback;
                onFreshStart2.invoke();
                return;
            case 4:
                Function0 onFreshStart3 = this.callback;
                onFreshStart3.invoke();
                return;
            case 5:
                Function0 onFreshStart4 = this.callback;
                onFreshStart4.invoke();
                return;
            default:
                Function0 onFreshStart5 = this.callback;
                onFreshStart5.invoke();
                return;
        }
    }
}
