/*
 * Adds no members to BaseView; it only introduces a type name.
 */
package app.cytavo;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;

public interface PersonalizedItem extends BaseView {

}
