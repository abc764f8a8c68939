/*
 * Marker view interface that adds no methods to BaseView.
 */
package app.personalized;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;

public interface PersonalizedContract extends BaseView {}
