/*
 * The direction for ordering category groups by their total valuation.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment

sealed class SortMode {
  object ASC : SortMode()
  object DESC : SortMode()
}
