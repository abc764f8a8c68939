/*
 * Marker interface for the contact screen, adding nothing to BaseView.
 */
package app.contact;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;

public interface ContactView extends BaseView {}
