/*
 * Adds no methods to BaseView; UnlockPresenter casts its view through it.
 */
package unlock;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;

public interface UnlockView extends BaseView {
}
