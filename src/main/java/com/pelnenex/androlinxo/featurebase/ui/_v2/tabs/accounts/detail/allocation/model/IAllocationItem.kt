/*
 * Common type for allocation list rows, each supplying a view-type tag.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model

import basemodels.Tagged

interface IAllocationItem : Tagged {
    override fun getTag(): Int
}
