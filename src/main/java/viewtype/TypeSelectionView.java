package viewtype;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;

/**
 * Adds nothing to BaseView; it only types the view that the type presenter drives.
 */
public interface TypeSelectionView extends BaseView {}
