/*
 * The view type of the color screen, adding nothing to BaseView; ColorPresenter casts its view to
 * it.
 */
package app.color;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;

public interface ColorSelectionView extends BaseView {}
