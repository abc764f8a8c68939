/*
 * Data class holding one integer, toto, which defaults to 1.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.model

data class OrderExternalBeneficiaryModel(val toto: Int = 1)
