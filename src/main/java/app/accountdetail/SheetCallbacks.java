/*
 * Empty interface that extends BaseView and adds no members of its own.
 */
package app.accountdetail;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;

public interface SheetCallbacks extends BaseView {
}
