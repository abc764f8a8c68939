/*
 * Separator list item; its tag, 31, differs from every detail item's 28.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails.model

import basemodels.Tagged

class HorizontalSeparatorItem : Tagged {
    override fun getTag(): Int = 31
}
