/*
 * Marker presenter contract, adding no members to PresenterContract; DateRangeFragment uses it as
 * its presenter type.
 */
package app.daterange2;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.PresenterContract;

public interface DateRangePresenter extends PresenterContract {
}
