/*
 * Common type for wealth list rows, which are told apart by an integer tag.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model

import basemodels.Tagged

interface IWealthItem : Tagged {
    override fun getTag(): Int
}
