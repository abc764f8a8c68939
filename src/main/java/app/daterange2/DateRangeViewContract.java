/*
 * Marker view contract, adding no members to BaseView; DateRangeFragment implements it.
 */
package app.daterange2;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;

public interface DateRangeViewContract extends BaseView {
}
