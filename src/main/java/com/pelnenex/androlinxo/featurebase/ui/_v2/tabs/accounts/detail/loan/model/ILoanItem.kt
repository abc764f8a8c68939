package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.model

import com.pelnenex.androlinxo.common.CytaVoRow

/**
 * Common row type for the loan detail list; each row reports a view tag.
 */
interface ILoanItem : CytaVoRow
