/*
 * Adapts a settings-button row to a one-argument function taking a View. The id chosen at
 * construction fixes which handler runs on every invoke.
 */
package filters;

import android.view.View;

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.adapter.delegate.button.BudgetSettingsButtonViewHolder;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model.SettingsButtonItem;

import kotlin.jvm.functions.Function1;

// kotlin.jvm.functions.Function1 adapter — wraps a delegate's static handler
public final class SettingsButtonMapper implements Function1 {
    public final int id;
    public final SettingsButtonItem item;

    public SettingsButtonMapper(SettingsButtonItem item, int id) {
        this.id = id;
        this.item = item;
    }

    @Override
    public final Object invoke(Object o) {
        int id = this.id;
        SettingsButtonItem item = this.item;
        // The argument must be a View; anything else throws ClassCastException.
        View view = (View) o;
        // Any non-zero id routes to onRowClick and only zero routes to onRowAction, so id 1 and id
        // 7 behave the same.
        return id != 0
                ? BudgetSettingsButtonViewHolder.onRowClick(item, view)
                : BudgetSettingsButtonViewHolder.onRowAction(item, view);
    }
}
