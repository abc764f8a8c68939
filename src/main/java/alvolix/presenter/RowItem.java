/*
 * Interface extending BaseView with no members of its own.
 */
package alvolix.presenter;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;

public interface RowItem extends BaseView {
}
