/*
 * Marks the rows of the settings list. Adapter delegates choose each row's layout by the row's
 * tag.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model

import basemodels.Tagged

public interface ISettingsItem : Tagged {
}
