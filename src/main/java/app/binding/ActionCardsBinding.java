/*
 * Wraps a view that must itself be an ActionCardsLayout. bind does no child lookups and only
 * casts, so any other view type fails with ClassCastException.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayout;

public final class ActionCardsBinding {
    public final ActionCardsLayout actionCards;

    public ActionCardsBinding(ActionCardsLayout root) {
        this.actionCards = root;
    }

    @NonNull
    public static ActionCardsBinding bind(@NonNull View rootView) {
        return new ActionCardsBinding((ActionCardsLayout) rootView);
    }
}
