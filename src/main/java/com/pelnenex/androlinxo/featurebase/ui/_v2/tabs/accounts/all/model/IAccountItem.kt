/*
 * Common type for account items; each one supplies an integer tag.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model

import basemodels.Tagged

interface IAccountItem  : Tagged {
    override fun getTag(): Int
}
