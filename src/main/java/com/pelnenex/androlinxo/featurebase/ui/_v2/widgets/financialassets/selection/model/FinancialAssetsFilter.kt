/*
 * Three ways to group financial assets, each with a string key and a French display title.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.model

enum class FinancialAssetsFilter(
    val id: String,
    val title: String
) {
    FAMILY(
        id = "familyKey",
        title = "Famille"
    ),
    TYPE(
        id = "typeKey",
        title = "Type"
    ),
    ACTIVE(
        id = "activeKey",
        title = "Classe d'actifs"
    )
}
