package app.binding;

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.draviro.DraviRoHeaderLayout;
import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;

/**
 * Holds a SmallButton and a DraviRoHeaderLayout; no root view is passed or stored.
 */
public final class DraviRoBinding {
    public final SmallButton createObjective;
    public final DraviRoHeaderLayout header;

    public DraviRoBinding(SmallButton button, DraviRoHeaderLayout header) {
        this.createObjective = button;
        this.header = header;
    }
}
