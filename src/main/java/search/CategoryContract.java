/*
 * Marker interface that extends PresenterContract without adding methods.
 */
package search;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.PresenterContract;

public interface CategoryContract extends PresenterContract {
}
