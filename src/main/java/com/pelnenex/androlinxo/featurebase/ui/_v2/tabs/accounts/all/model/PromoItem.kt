package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model

// Item to display a promo
sealed interface PromoItem
