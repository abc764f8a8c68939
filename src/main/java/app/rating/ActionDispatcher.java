/*
 * Adapts a Kotlin one-argument function to a fixed view handler chosen by an option code. The
 * argument is cast to View and passed, together with the stored callback, to a rating popup,
 * details view or action card helper, and that helper's result is returned.
 */
package app.rating;

import android.view.View;

import com.pelnenex.androlinxo.featurebase.ui._v2.rating.RatingPopup;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.additionnaldetails.view.AdditionalDetailsView;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionDispatcher implements Function1 {
    public final int option;
    public final Function0 callback;

    public ActionDispatcher(Function0 callback, int option) {
        this.option = option;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        int option = this.option;
        Function0 callback = this.callback;
        // A non-View argument throws ClassCastException before any handler runs.
        View it = (View) obj;
        // Options 0 to 7 each map to their own handler, and any other value, negatives included,
        // falls to the seventh card callback; for example, option 4 calls the Six callback and
        // option 5 calls the Four callback.
        switch (option) {
            case 0:
                return RatingPopup.Builder.onStarsLayoutClick(callback, it);
            case 1:
                return AdditionalDetailsView.onViewClicked(callback, it);
            case 2:
                return ActionCardLayout.invokeCardCallbackOne(callback, it);
            case 3:
                return ActionCardLayout.invokeCardCallbackThree(callback, it);
            case 4:
                return ActionCardLayout.invokeCardCallbackSix(callback, it);
            case 5:
                return ActionCardLayout.invokeCardCallbackFour(callback, it);
            case 6:
                return ActionCardLayout.invokeCardCallbackTwo(callback, it);
            case 7:
                return ActionCardLayout.invokeCardCallbackFive(callback, it);
            default:
                return ActionCardLayout.invokeCardCallbackSeven(callback, it);
        }
    }
}
