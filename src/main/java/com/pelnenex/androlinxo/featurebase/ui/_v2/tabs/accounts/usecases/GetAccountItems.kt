/*
 * Builds the list of display items for an accounts tab, made of checking, savings and loan
 * sections plus alert and action blocks, and builds a single account item by id. getAccounts
 * returns early on first sync or when no open account exists. Otherwise it loads bank connections
 * for action cards and additional-information cards, keeps the accounts of the selected views, and
 * hands them to the section builder for the requested tab. The builders share filters that drop
 * closed accounts and accounts outside the selected views. A credit card is either nested under
 * its payable cash account or listed on its own, as decided by displayedCreditCardAccountAsParent.
 * Every dependency is a lateinit property that must be assigned before any method runs.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases

import account.TotalBalanceCalculator
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.AccountsTabEnum
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountActionItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountCreditCardInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountEmptyItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountFirstSyncItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountSubTypeItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountTypeItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AdditionalInformationItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.EmptyTypeItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.HomeSectionEnum
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.IAccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.usecases.GetHomeActionCards
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.pfm.bank.AccountType
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import com.pelnenex.domain.account.info.AccountStatus

import app.dialog.FinancialValue

import app.additionalinfo.AdditionalInformationDependencies
import app.account.label.label
import app.account.model.BankAccount
import app.account.subtype.AccountSubType
import app.account.subtype.KeyHolder
import app.build.Marker
import app.alvolix.AlvoLixFetcher
import app.user.settings.UserSession

import account.FilteredAccountsProvider
import account.GetAccounts
import account.GetBankConnections
import account.AccountFinder
import account.NullableAccountFinder

import user.UserRepository

import java.util.Locale

/**
 * Dependencies are set by assigning the lateinit properties below; reading one before it is
 * assigned throws UninitializedPropertyAccessException.
 */
class GetAccountItems {
    /**
     * Supplies all accounts for the empty-state check in getAccounts; getAccount reads the
     * separate noAccountInSelectedViews property of the same type.
     */
    lateinit var noAccountsInSelectedViews: FilteredAccountsProvider
    lateinit var getFirstSyncStatus: GetFirstSyncStatus
    lateinit var getAccountById: NullableAccountFinder
    lateinit var getBankAccounts: GetAccounts
    lateinit var getBankConnections: GetBankConnections
    lateinit var getHomeActionCards: GetHomeActionCards
    lateinit var getSavingsAccountItems: GetSavingsAccountItems
    lateinit var getForecastInfo: GetAccountForecastInfo
    lateinit var getAdditionalInformationUIModels: GetAccountAdditionalInformationUIModels
    lateinit var buildConfig: Marker
    /**
     * viewFilter() gives the selected view ids that every account filter here matches viewId
     * against; it is called again at each filter step rather than kept in a local.
     */
    lateinit var getFilteredViewsIdsUseCase: AlvoLixFetcher
    lateinit var userRepositoryInterface: UserRepository
    lateinit var noAccountInSelectedViews: FilteredAccountsProvider
    lateinit var getLoanOfferUserProperty: KeyHolder
    lateinit var getBankAccount: AccountFinder
    lateinit var getAdditionalInformationHomeCards: AdditionalInformationDependencies

    /**
     * Steps run in a fixed order: first-sync check, empty check, connection-based cards, then
     * section building. Each early return yields a one-item list, so the caller always gets a
     * non-empty list.
     */
    suspend fun getAccounts(filter: AccountsTabEnum): List<IAccountItem> {
        // During the first sync only the sync placeholder is returned, and no connections or
        // accounts are read.
        if (getFirstSyncStatus.performNow()) {
            return arrayListOf(AccountFirstSyncItem())
        }
        /**
         * If no open account exists in the selected views, show empty account list
         */
        val accountsWithViewId = noAccountsInSelectedViews.getAllAccounts()
        val closedAccountsWithViewId = accountsWithViewId.filter { it.status == AccountStatus.CLOSED }
        // Example: three accounts that are all CLOSED give sizes 3 and 3, so the empty item is
        // returned. It always carries AccountsTabEnum.All, whatever tab was requested.
        if (accountsWithViewId.isEmpty() || accountsWithViewId.size == closedAccountsWithViewId.size) {
            return arrayListOf(AccountEmptyItem(AccountsTabEnum.All))
        }

        /**
         * Action cards computations
         * Bank connection additional information computation
         */
        val bankConnections = getBankConnections.execute() ?: return arrayListOf(AccountEmptyItem(AccountsTabEnum.All))
        // Action cards are built from the unfiltered connections, unlike the
        // additional-information cards below.
        val homeActionCards = getHomeActionCards.perform(bankConnections)
        // Only the accounts of the selected views and of the tab's account types are kept
        val filteredBankConnections = bankConnections.map { bankConnection ->
            bankConnection.copy(bankAccounts = bankConnection.bankAccounts.filterIsInstance<BankAccount>().filter { account ->
                getFilteredViewsIdsUseCase.viewFilter().contains(account.viewId) &&
                    (filter.accountType()?.any { it == account.type } ?: true)
            })
        }
        // When filter.accountType() is null the type test passes, so every account of the selected
        // views reaches the additional-information cards.
        val additionalInformationCards = getAdditionalInformationHomeCards.getHomeCards(filteredBankConnections)

        /**
         * Accounts computation
         */
        val accounts = getBankAccounts.getAccounts().filteredViewIds()

        /**
         * Building of the complete list
         */
        return arrayListOf<IAccountItem>().apply {
            // The Checkings, Savings and Loan tabs call their builders without a tab argument,
            // which turns on subtotal headers. All passes AccountsTabEnum.All to each builder,
            // which turns them off.
            val accountSectionItems = when (filter) {
                AccountsTabEnum.All -> getAllAccounts(accounts)
                AccountsTabEnum.Checkings -> getCheckingAccounts(accounts)
                AccountsTabEnum.Savings -> getSavingsAccountItems(accounts)
                AccountsTabEnum.Loan -> getLoans(accounts)
            }
            addAll(accountSectionItems)
            // The All, Checkings and Loan builders always return at least one item, so this empty
            // item can only be added on the Savings path when GetSavingsAccountItems returns
            // nothing.
            if (accountSectionItems.isNullOrEmpty()) {
                add(AccountEmptyItem(filter = filter))
            } else {
                if (additionalInformationCards.isNotEmpty()) {
                    // The alert header and its cards are inserted at indexes 0 and 1 after the
                    // sections were added, so they sit on top. Example: sections [A, B] become
                    // [Alert header, info, A, B]. No alert block is shown beside an empty item.
                    add(0, AccountTypeItem(HomeSectionEnum.Alert))
                    add(
                        1, AdditionalInformationItem(
                            filter, additionalInformationCards.toMutableList()
                        )
                    )
                }
            }
            // The loan capacity and the build configuration are read without further use
            (userRepositoryInterface as UserSession).properties.getProperty("yelloan.loan_capacity.long")?.toLong()
            if (filter == AccountsTabEnum.Loan) {
                buildConfig
            }
            // The action header and cards are always appended last, also after an empty item; null
            // cards are dropped.
            add(AccountTypeItem(HomeSectionEnum.Action))
            add(AccountActionItem(filter, homeActionCards.filterNotNull().toMutableList()))
        }
    }

    /**
     * Returns null for a null id, for an id with no non-closed account, for an account outside the
     * selected views, or when the account lacks id, connection id or type.
     */
    fun getAccount(id: String?): IAccountItem? {
        if (id == null) return null
        val accounts = noAccountInSelectedViews.getAllAccounts()
        // If the same id appears several times, one non-closed entry is enough to go on.
        val activeAccounts = accounts.filter { it.id == id }.filterNot { it.status == AccountStatus.CLOSED }
        if (activeAccounts.isEmpty()) {
            return null
        }
        // The item is built from the getBankAccounts data, not from the list checked above; find
        // takes the first match in a selected view.
        val bankAccount = getBankAccounts.getAccounts().find {
            getFilteredViewsIdsUseCase.viewFilter().contains(it.viewId) &&
                it.id == id
        } ?: return null

        val subtype = AccountSubType.CheckingCreditCard
        val supportedAccountTypes = listOf(AccountTypeV3.CASH_ACCOUNT, AccountTypeV3.CARD)
        // Only cash and card accounts get attached cards. For a card, the candidates are cards
        // whose payableAccountId equals this card's id. Other types get null.
        val attachedCreditCards = when (bankAccount.type) {
            AccountTypeV3.CASH_ACCOUNT, AccountTypeV3.CARD -> {
                val accounts = getBankAccounts.getAccounts()
                getAttachedCreditCardAccounts(
                    checkingAccountInfo = bankAccount,
                    filteredAccounts = accounts
                        .filteredViewIds().filter {
                            // Candidates use the same type and display filters as the checking
                            // section, so the attached cards match what getCheckingAccounts would
                            // nest.
                            supportedAccountTypes.contains(it.type) &&
                                it.isAccountDisplayed(supportedAccountTypes, subtype)
                        }
                )
            }
            else -> null
        }
        // Each elvis return inside the arguments exits getAccount itself with null.
        return AccountItem(
            id = bankAccount.id ?: return null,
            bankConnectionId = bankAccount.bankConnectionId ?: return null,
            type = bankAccount.type ?: return null,
            family = bankAccount.savings?.family,
            balance = TotalBalanceCalculator.getBalanceAmount(bankAccount),
            name = bankAccount.name,
            lowBalanceThreshold = (userRepositoryInterface as UserSession).getLowBalanceThreshold(),
            connectionName = bankAccount.bankConnectionName,
            loanData = bankAccount.loan?.let { loan ->
                loan.apply {
                    // apply works on the account's own loan object, so the debited account name is
                    // also set on bankAccount.loan, not only on the item.
                    debitedAccountName = getRelatedToCreditBankAccountName(debitedAccountId)
                }
            },
            forecastInfo = getForecastInfo.map(bankAccount),
            forecastDetailInfo = getForecastInfo.mapDetail(bankAccount),
            creditCardInfo = attachedCreditCards,
            additionalInformationUIModels = getAdditionalInformationUIModels.get(bankAccount),
            isLoading = bankAccount.isAccountSyncing,
            creationDate = bankAccount.creationDate
        )
    }

    /**
     * A null filter means the Loan tab: each subtype gets its own header with a subtotal. With
     * All, loans from every subtype are pooled under one Loan header.
     */
    private fun getLoans(
        accounts: List<BankAccount>,
        filter: AccountsTabEnum? = null
    ): ArrayList<IAccountItem> {
        val finalLoanSection = arrayListOf<IAccountItem>()
        val supportedAccountTypes = listOf(AccountTypeV3.LOAN)
        val loansWithoutSubType = arrayListOf<AccountItem>()
        // map is used only for its side effects on the two lists; its result is discarded.
        arrayListOf(
            AccountSubType.Personal_Loan, AccountSubType.Real_Estate_Loan, AccountSubType.Other_Loan
        ).map { subtype ->
            val displayedAccounts = accounts.filter {
                supportedAccountTypes.contains(it.type) &&
                    it.isAccountDisplayed(supportedAccountTypes, subtype)
            }
            // Accounts without an id are dropped. The sort key is the type text followed by the
            // upper-cased name, so same-type loans end up ordered by name.
            val loanSection = displayedAccounts.map {
                AccountItem(
                    id = it.id ?: return@map null,
                    bankConnectionId = it.bankConnectionId ?: "",
                    type = it.type ?: AccountTypeV3.LOAN,
                    balance = TotalBalanceCalculator.getBalanceAmount(it),
                    name = it.name,
                    family = it.savings?.family,
                    lowBalanceThreshold = (userRepositoryInterface as UserSession).getLowBalanceThreshold(),
                    connectionName = it.bankConnectionName,
                    loanData = it.loan,
                    forecastInfo = getForecastInfo.map(it),
                    forecastDetailInfo = getForecastInfo.mapDetail(it),
                    additionalInformationUIModels = getAdditionalInformationUIModels.get(it),
                    isLoading = it.isAccountSyncing
                )
            }.filterNotNull().sortedBy { "${it.type}${it.name.uppercase(Locale.getDefault())}" }
            // Only the All tab pools loans across subtypes.
            if (filter != null && filter == AccountsTabEnum.All) {
                loansWithoutSubType.addAll(loanSection)
            }

            // Example on the Loan tab: two personal loans with balances 100 and 250 give a subtype
            // header showing 350, followed by both loans.
            if (loanSection.isNotEmpty() && filter.tabAllNotSelected()) {
                val sectionItems = arrayListOf<IAccountItem>()
                val totalBalance = FinancialValue(loanSection.sumOf { it.balance })
                sectionItems.add(0, AccountSubTypeItem(subtype.label(), totalBalance))
                sectionItems.addAll(1, loanSection)
                finalLoanSection.addAll(sectionItems)
            }
        }

        if (loansWithoutSubType.isNotEmpty()) {
            val sectionItems = arrayListOf<IAccountItem>()
            // On the All tab this header carries no total.
            val totalBalance =
                if (filter.tabAllNotSelected()) FinancialValue(loansWithoutSubType.sumOf { it.balance }) else null
            sectionItems.add(0, AccountTypeItem(HomeSectionEnum.Loan, totalBalance))
            sectionItems.addAll(1, loansWithoutSubType)
            finalLoanSection.addAll(sectionItems)
        }

        // A placeholder keeps the loan section from ever being empty, which getAccounts relies on.
        if (finalLoanSection.isEmpty()) {
            finalLoanSection.add(EmptyTypeItem(AccountType.Loan))
        }

        return finalLoanSection
    }

    /**
     * Returns null when no debited account is set, and an empty string when the account is not
     * found or has no name.
     */
    private fun getRelatedToCreditBankAccountName(debitedAccountId: String?): String? {
        debitedAccountId ?: return null
        return getBankAccount.findAccount(debitedAccountId)?.name ?: ""
    }

    /**
     * Sections appear in the order checking, savings, loans, each built in its All-tab form
     * without subtotals.
     */
    private fun getAllAccounts(accounts: List<BankAccount>): List<IAccountItem> {
        val allAccounts = arrayListOf<IAccountItem>()
        allAccounts.addAll(getCheckingAccounts(accounts, AccountsTabEnum.All))
        allAccounts.addAll(getSavingsAccountItems(accounts, AccountsTabEnum.All))
        allAccounts.addAll(getLoans(accounts, AccountsTabEnum.All))
        return allAccounts.ifEmpty {
            arrayListOf(AccountEmptyItem(filter = AccountsTabEnum.All))
        }
    }

    /**
     * A null accountTab means the Checkings tab, which shows a total on the header.
     */
    private fun getCheckingAccounts(accounts: List<BankAccount>, accountTab: AccountsTabEnum? = null): List<IAccountItem> {
        val result = arrayListOf<IAccountItem>()
        val supportedAccountTypes = listOf(AccountTypeV3.CASH_ACCOUNT, AccountTypeV3.CARD)
        val subtype = AccountSubType.CheckingCreditCard

        // For cash and card types, isAccountDisplayed reduces to the closed and view checks,
        // because the type was already matched on the previous line.
        val checkingAccounts = accounts.filter { supportedAccountTypes.contains(it.type) }
            .filter { it.isAccountDisplayed(supportedAccountTypes, subtype) }

        // Cash accounts carry their attached cards, looked up among the displayable checking
        // accounts.
        val items = checkingAccounts.filter { it.type == AccountTypeV3.CASH_ACCOUNT }
            .map {
                AccountItem(
                    id = it.id ?: return@map null,
                    bankConnectionId = it.bankConnectionId ?: "",
                    type = it.type ?: AccountTypeV3.CASH_ACCOUNT,
                    balance = TotalBalanceCalculator.getBalanceAmount(it),
                    family = it.savings?.family,
                    name = it.name,
                    lowBalanceThreshold = (userRepositoryInterface as UserSession).getLowBalanceThreshold(),
                    connectionName = it.bankConnectionName,
                    forecastInfo = getForecastInfo.map(it),
                    forecastDetailInfo = getForecastInfo.mapDetail(it),
                    creditCardInfo = getAttachedCreditCardAccounts(it, checkingAccounts),
                    additionalInformationUIModels = getAdditionalInformationUIModels.get(it),
                    isLoading = it.isAccountSyncing
                )
            }
            .filterNotNull()
            .toMutableList()
        // A card gets its own row only when it is not nested under a parent cash account; the
        // other cards appear inside their parent's creditCardInfo.
        val extra = checkingAccounts.filter { it.type == AccountTypeV3.CARD }
            .filter { displayedCreditCardAccountAsParent(it) }
            .map {
                AccountItem(
                    id = it.id ?: return@map null,
                    bankConnectionId = it.bankConnectionId ?: "",
                    type = it.type ?: AccountTypeV3.CARD,
                    balance = TotalBalanceCalculator.getBalanceAmount(it),
                    name = it.name,
                    family = it.savings?.family,
                    lowBalanceThreshold = (userRepositoryInterface as UserSession).getLowBalanceThreshold(),
                    connectionName = it.bankConnectionName,
                    forecastInfo = getForecastInfo.map(it),
                    forecastDetailInfo = getForecastInfo.mapDetail(it),
                    additionalInformationUIModels = getAdditionalInformationUIModels.get(it),
                    isLoading = it.isAccountSyncing
                )
            }.filterNotNull()

        // Cards and cash accounts are merged and then sorted by type text and name, so items of
        // the same type stay together.
        items.addAll(extra)
        result.addAll(
            items.sortedBy {
                "${it.type}${it.name.uppercase(Locale.getDefault())}"
            }
        )

        // With no displayable accounts the section is only a placeholder, without a header.
        return if (result.isEmpty()) {
            arrayListOf(EmptyTypeItem(AccountType.Checkings))
        } else {
            if (result.isNotEmpty()) {
                val totalBalance = if (accountTab.tabAllNotSelected()) {
                    // Every element is an AccountItem at this point, because the header is
                    // inserted only afterwards.
                    val total = result.sumOf { (it as AccountItem).balance }
                    FinancialValue(total)
                } else {
                    null
                }
                // The header goes to index 0, above the sorted accounts.
                result.add(0, AccountTypeItem(HomeSectionEnum.Checkings, totalBalance))
            }
            result
        }
    }

    /**
     * True means the card is listed on its own: it has no payable account, its parent is closed,
     * or its parent is outside the selected views. A null payableAccountId short-circuits to true.
     */
    private fun displayedCreditCardAccountAsParent(account: BankAccount): Boolean {
        val parent = getAccountById.find(account.creditCard?.payableAccountId)
        return account.creditCard?.payableAccountId == null ||
            parent?.status == AccountStatus.CLOSED ||
            !isAccountDisplayedInSelectedView(parent)
    }

    /**
     * Null counts as not All, so the tab-specific builders called without an argument show totals.
     */
    private fun AccountsTabEnum?.tabAllNotSelected(): Boolean {
        return if (this == null) true else this != AccountsTabEnum.All
    }

    /**
     * A null account yields false, so a card whose parent cannot be found is listed on its own.
     */
    private fun isAccountDisplayedInSelectedView(account: BankAccount?): Boolean =
        account?.let { getFilteredViewsIdsUseCase.viewFilter().contains(it.viewId) } ?: false

    /**
     * Closed accounts and accounts outside the selected views are never shown.
     */
    private fun BankAccount.canAccountBeDisplayed(): Boolean {
        return status != AccountStatus.CLOSED &&
            isAccountDisplayedInSelectedView(this)
    }

    /**
     * Collects the cards whose payableAccountId equals the given account's id and that are not
     * listed on their own, sorted by card name.
     */
    private fun getAttachedCreditCardAccounts(checkingAccountInfo: BankAccount, filteredAccounts: List<BankAccount>): ArrayList<AccountCreditCardInfo> {
        val filteredCardAccount =
            filteredAccounts.filter {
                it.type == AccountTypeV3.CARD && !displayedCreditCardAccountAsParent(it) &&
                    checkingAccountInfo.id == it.creditCard?.payableAccountId
            }
        return arrayListOf<AccountCreditCardInfo>().apply {
            addAll(
                filteredCardAccount.map {
                    AccountCreditCardInfo(
                        id = it.id,
                        cardName = it.name,
                        outstandingNumber = 1,
                        nextPaymentDate = it.creditCard?.nextPayment?.date?.let { date ->
                            DateUtils.getPelnenexDate(date)
                        },
                        nextPaymentAmount = if (it.creditCard?.nextPayment?.date != null &&
                            it.creditCard?.nextPayment?.amount != null
                        ) {
                            // The next payment amount is hidden when it equals the card balance.
                            // Example: payment 120 and balance 120 give null. It is shown only
                            // when a date and an amount exist and the two values differ.
                            when (it.creditCard?.nextPayment?.amount?.amount) {
                                it.balance?.amount?.amount -> null
                                else -> it.creditCard?.nextPayment?.amount?.let { current ->
                                    FinancialValue(current.amount, current.currency)
                                }
                            }
                        } else {
                            null
                        },
                        balance = it.balance?.amount?.let { current ->
                            FinancialValue(current.amount)
                        },
                        errorReason = it.errorReason
                    )
                }.sortedBy { it.cardName }
            )
        }
    }

    /**
     * Keeps open SAVINGS accounts in the selected views, with no subtype check. Layout is left to
     * GetSavingsAccountItems, which is told whether the All tab is active.
     */
    private fun getSavingsAccountItems(
        accounts: List<BankAccount>,
        filter: AccountsTabEnum? = null
    ): List<IAccountItem> {
        val supportedAccounts = accounts.filter {
            it.type == AccountTypeV3.SAVINGS && it.canAccountBeDisplayed()
        }
        return getSavingsAccountItems.get(supportedAccounts, filter == AccountsTabEnum.All)
    }

    /**
     * Cash and card accounts pass on type alone. Other types must have a specializedTypeFamily
     * equal to the subtype's toString() upper-cased in the default locale.
     */
    private fun BankAccount.isAccountDisplayed(
        supportedAccountTypes: List<AccountTypeV3>,
        accountSubtypeName: AccountSubType
    ): Boolean {
        if (!canAccountBeDisplayed()) {
            return false
        }
        val type = type
        return if (type == AccountTypeV3.CASH_ACCOUNT || type == AccountTypeV3.CARD) {
            supportedAccountTypes.contains(type)
        } else {
            specializedTypeFamily == accountSubtypeName.toString().uppercase(Locale.getDefault())
        }
    }

    /**
     * Keeps only the accounts whose viewId is among the selected views.
     */
    private fun List<BankAccount>.filteredViewIds(): List<BankAccount> {
        return this.filter {
            getFilteredViewsIdsUseCase.viewFilter().contains(it.viewId)
        }
    }
}
