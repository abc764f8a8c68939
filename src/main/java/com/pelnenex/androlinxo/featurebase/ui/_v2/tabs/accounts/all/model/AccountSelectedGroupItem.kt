/*
 * Carries a list of CytaVoEntry views and an isAllFiltered flag, tagged as SelectedGroup.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model

import app.account.view.CytaVoEntry

class AccountSelectedGroupItem(val views: List<CytaVoEntry>, val isAllFiltered: Boolean) : IAccountItem {

    override fun getTag(): Int =
        AccountItemType.SelectedGroup.ordinal
}
