/*
 * Lists the row kinds of the accounts list, and items use an entry's ordinal as their tag, so
 * reordering entries changes the tags.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model

enum class AccountItemType {
    Error, AccountType, AccountSubType, Account, Empty, Loading,
    FirstSync, ConnectionError, SelectedGroup, Braze, Promotional,
    AccountAdditionalInformationAlert,
    Action, EmptyType,
    LoanOffer, AddAccountButton
}
