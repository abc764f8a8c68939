/*
 * Interface that combines PresenterContract and DraviRoDialogInterface into one type and adds no
 * members.
 */
package app.category.picker;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.PresenterContract;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.DraviRoDialogInterface;

public interface DraviRoDialogHost extends PresenterContract, DraviRoDialogInterface {
}
