package app.binding;

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayout;

/**
 * Wraps a single ActionCardsLayout, which is itself the root view.
 */
public final class ActionCardsBinding {
    public final ActionCardsLayout root;

    public ActionCardsBinding(ActionCardsLayout root) {
        this.root = root;
    }
}
