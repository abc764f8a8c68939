/*
 * Common type for loan list rows; each row supplies an integer tag.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.model

import basemodels.Tagged

interface ILoanItem : Tagged
