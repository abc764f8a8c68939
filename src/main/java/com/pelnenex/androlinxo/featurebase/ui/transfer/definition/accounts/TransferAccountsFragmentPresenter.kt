/*
 * Builds the list for one step of a transfer screen: either the accounts that can send money, or,
 * for the chosen source, the accounts and beneficiaries it can pay, all taken from the payment
 * routes. getData reads the routes, passes them through the source or destination builders and
 * hands the rows to the view. Click handlers write the choice into the transfer payment taken from
 * the holder, mark the row checked and forward. EventBus registration in onViewCreated, undone in
 * onDestroyView, makes each sync event rebuild the list.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts

import app.currency.AmountInput
import app.currency.TransferPayment
import app.factory.PaymentsRepositoryInterface
import app.helpers.MainApplication
import app.payment.NewPaymentsHolder
import app.sync.SynchronizationUpdateEvent
import tracking.Tracker2
import account.GetBankConnection
import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.Session
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model.AccountModel
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model.AddBeneficiaryModel
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model.BeneficiaryModel
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model.BeneficiarySectionModel
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * isSourceAccount fixes the mode for the presenter's whole life: true lists senders, false lists
 * destinations for the already chosen source.
 */
class TransferAccountsFragmentPresenter(view: TransferAccountsFragmentContract.View, private val isSourceAccount: Boolean) :
                BasePresenter<TransferAccountsFragmentContract.View>(view), TransferAccountsFragmentContract.Actions {

    @Inject lateinit var session: Session
    @Inject lateinit var paymentRepository: PaymentsRepositoryInterface
    @Inject lateinit var tracker: Tracker2
    @Inject lateinit var getBankConnection: GetBankConnection
    @Inject lateinit var getNewTransferPayment: NewPaymentsHolder

    /**
     * Taken from the holder once at construction; the click handlers write the user's choice into
     * this same object.
     */
    private var newTransferPayment: TransferPayment
    private var clickOccurs: Boolean = false

    private var lastCheckedItemPosition: Int = 0

    init {
        // Must run first: the lateinit fields are empty until injection, so reading
        // getNewTransferPayment before it would throw.
        MainApplication.instance.appComponent.inject(this)
        newTransferPayment = getNewTransferPayment().payment
    }

    /**
     * Turns connection groups into rows, flagging the first and last account of each group, with
     * target false for source lists and true for destination lists. A group of three gives first,
     * middle, last. Groups come out in the map's order, which for the groupBy callers is the order
     * in which each connection first appears in the name-sorted list.
     */
    private fun buildConnexionList(connexions: Map<String?, List<Account>>, source: Boolean): List<Tagged> {
        val connexionList = mutableListOf<Tagged>()
        for ((connexionId, accounts) in connexions) {
            accounts.forEachIndexed { index, account ->
                if (source) {
                    // index == 0 is tested first, so a group with a single account gets first =
                    // true and last = false.
                    when {
                        index == 0 -> account.accountModel(first = true, last = false, target = false)
                                .also { connexionList.add(it) }
                        index == accounts.size - 1 -> account.accountModel(first = false, last = true, target = false)
                                .also { connexionList.add(it) }
                        else -> account.accountModel(first = false, last = false, target = false)
                                .also { connexionList.add(it) }
                    }
                } else {
                    when {
                        index == 0 -> account.accountModel(first = true, last = false, target = true)
                                .also { connexionList.add(it) }
                        index == accounts.size - 1 -> account.accountModel(first = false, last = true, target = true)
                                .also { connexionList.add(it) }
                        else -> account.accountModel(first = false, last = false, target = true)
                                .also { connexionList.add(it) }
                    }
                }
            }
        }
        return connexionList
    }

    private fun buildDestinationAccountsList(routes: List<Route>, selectedAccountSourceId: String): List<Tagged> {
        val destinationList = mutableListOf<Tagged>()

        // Keeps only routes from the selected source to an internal account other than itself.
        // Delegated accounts without allowed access, and ids that getAccount cannot resolve, are
        // dropped by mapNotNull.
        val connexions = routes.mapNotNull { route ->
            // Skip accounts if delegated access not authorized
            if (route.fromAccountId == selectedAccountSourceId && route.toExternalAccount == null && route.toAccountId != null && route.toAccountId != selectedAccountSourceId) {
                val to = session.accounts.getAccount(route.toAccountId)
                if (to?.delegated == true && !to.delegatedAccessAllowed) null else to
            } else null
        }.sortedBy { account ->
            account.name
        }.groupBy { account ->
            account.connectionId
        }
        destinationList.addAll(buildConnexionList(connexions, false))
        return destinationList
    }

    /**
     * Beneficiary rows for the selected source, sorted by lowercased name so case does not split
     * the order.
     */
    private fun buildDestinationBeneficiariesList(routes: List<Route>, selectedAccountSourceId: String): List<Tagged> {
        val listDestination = mutableListOf<Tagged>()
        val beneficiariesSorted = routes.mapNotNull { route ->
            if (route.fromAccountId == selectedAccountSourceId) route.toBeneficiary() else null
        }.sortedBy { beneficiary -> beneficiary.name.lowercase() }

        // With two beneficiaries this adds four rows: section header, two beneficiaries,
        // add-beneficiary row. With none, even the add row is left out.
        if (beneficiariesSorted.isNotEmpty()) {
            val beneficiarySection = BeneficiarySectionModel()
            listDestination.add(beneficiarySection)
            beneficiariesSorted.forEachIndexed { index, beneficiary ->
                listDestination += beneficiary.beneficiaryModel(selectedAccountSourceId, index, beneficiariesSorted.size)
            }
            listDestination.add(AddBeneficiaryModel())
        }
        return listDestination
    }

    private fun buildDestinationList(routes: List<Route>, selectedAccountSourceId: String): List<Tagged> {
        // The header shows sourceName, which the source screen's click handler set.
        view.updateTargetAccountHeader(newTransferPayment.sourceName)
        val destinationAccountsListItems = mutableListOf<Tagged>()
        destinationAccountsListItems.addAll(buildDestinationAccountsList(routes, selectedAccountSourceId))
        destinationAccountsListItems.addAll(buildDestinationBeneficiariesList(routes, selectedAccountSourceId))
        return destinationAccountsListItems
    }

    private fun buildSourceList(routes: List<Route>): List<Tagged> {
        view.updateSourceAccountHeader()
        val sourceAccountsListItems = mutableListOf<Tagged>()

        // Ensures each source account is listed once. A route is tested only while its source id
        // is unseen.
        val senderAccountIdList = HashSet<String>()
        val connexions = routes.mapNotNull { route ->
            var add = false
            if (!senderAccountIdList.contains(route.fromAccountId)) {
                // Skip accounts if delegated access not authorized
                add = true
                // Only routes to an internal account can exclude the source. If the first route
                // from an account leads to a delegated account without access, the id stays
                // unseen, so a later route from it to an allowed target can still add it.
                if (route.toExternalAccount == null && route.toAccountId != null) {
                    val to = session.accounts.getAccount(route.toAccountId)
                    if (to?.delegated == true && !to.delegatedAccessAllowed) {
                        add = false
                    }
                }
            }
            if (add) {
                // The id is marked before lookup, so an id that getAccount cannot resolve is
                // dropped and never retried.
                senderAccountIdList.add(route.fromAccountId)
                session.accounts.getAccount(route.fromAccountId)
            } else null
        }.sortedBy { account ->
            account.name
        }.groupBy { account ->
            account.connectionId
        }
        sourceAccountsListItems.addAll(buildConnexionList(connexions, true))
        return sourceAccountsListItems
    }

    override fun getData() {
        val input = AmountInput()
        // String.format uses the default locale, which may write a comma decimal separator.
        // Replacing it gives acceptInput a dot: 12.5 becomes "12,50" and then "12.50".
        input.acceptInput(String.format("%.2f", newTransferPayment.payment.amount).replace(",", "."))
        view.updateAmount(input.formatEurosWithCents())

        // The destination list filters on the sourceAccountId stored when a source account was
        // clicked.
        val listItems =
                        if (isSourceAccount) buildSourceList(paymentRepository.getRoutes())
                        else buildDestinationList(paymentRepository.getRoutes(), newTransferPayment.payment.sourceAccountId)

        // An empty list shows the empty state and skips scrolling.
        if (listItems.isEmpty()) {
            view.showEmptyList()
        } else {
            view.updateList(listItems)
            view.scrollAtPosition(lastCheckedItemPosition)
        }
    }

    override fun onViewCreated() {
        EventBus.getDefault().register(this)
    }

    /**
     * Uses the default thread mode, so getData runs on the thread that posted the event.
     */
    @Subscribe fun onSynchronizationUpdateEvent(event: SynchronizationUpdateEvent) {
        getData()
    }

    /**
     * Marks the row checked in the mode's field, tracks the submit, redraws that row and forwards
     * after DURATION_CHECKED_IN_MS.
     */
    private fun validateAccount(accountModel: AccountModel) {
        if (isSourceAccount) {
            accountModel.setSourceChecked(true)
            tracker.track(R.array.SubmitSourceAccount)
        } else {
            accountModel.setTargetChecked(true)
            tracker.track(R.array.SubmitBeneficiaryAccount)
        }

        view.updateItem(accountModel)
        view.forward(DURATION_CHECKED_IN_MS)
    }

    private fun validateBeneficiary(beneficiaryModel: BeneficiaryModel) {
        beneficiaryModel.setChecked(true)
        tracker.track(R.array.SubmitBeneficiaryAccount)
        view.updateItem(beneficiaryModel)
        view.forward(DURATION_CHECKED_IN_MS)
    }

    override fun onClickAccountModel(accountModel: AccountModel) {
        // Set on the first handled click and cleared only when the account has no id, so later
        // clicks on any account or beneficiary are ignored while this presenter lives.
        if (clickOccurs) return else clickOccurs = true
        // An account without id changes nothing and clears the guard, so another row can still be
        // picked.
        accountModel.account.id?.let {
            // Blocks touches on the screen while the checked row is shown before forwarding.
            view.enableRootview(false)
            // Picking a source clears beneficiaryId and destinationName, so a destination chosen
            // for an earlier source is not kept. A missing connection id gives "" for connectionId
            // and providerId, as does a connection or providerId that getBankConnection cannot
            // supply.
            if (isSourceAccount) {
                newTransferPayment.payment.sourceAccountId = it
                newTransferPayment.payment.connectionId = accountModel.account.connectionId ?: ""
                newTransferPayment.sourceName = accountModel.account.name
                newTransferPayment.providerId = accountModel.account.connectionId?.let { getBankConnection(it)?.providerId?.toString() } ?: ""
                newTransferPayment.payment.beneficiaryId = null
                newTransferPayment.destinationName = ""
            } else {
                // An account used as a destination is stored through the model's beneficiaryId, ""
                // when absent.
                newTransferPayment.payment.beneficiaryId = accountModel.beneficiaryId ?: ""
                newTransferPayment.destinationName = accountModel.account.name
            }
            validateAccount(accountModel)
        } ?: run { clickOccurs = false }
    }

    /**
     * Guarded by the same flag as account clicks. Unlike the account path, this one does not
     * disable the root view.
     */
    override fun onClickBeneficiaryModel(beneficiaryModel: BeneficiaryModel) {
        if (clickOccurs) return else clickOccurs = true
        newTransferPayment.payment.beneficiaryId = beneficiaryModel.beneficiary.id
        newTransferPayment.destinationName = beneficiaryModel.beneficiary.name
        validateBeneficiary(beneficiaryModel)
    }

    /**
     * Not guarded by the click flag; it only asks the view to open the add-beneficiary flow.
     */
    override fun onClickAddBeneficiaryModel(addBeneficiaryModel: AddBeneficiaryModel) {
        view.showAddBeneficiary(addBeneficiaryModel)
    }

    override fun onDestroyView() {
        // Matches the registration in onViewCreated, so sync events stop reaching this presenter
        // once its view is gone.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Passed to view.forward after a row is marked checked.
         */
        const val DURATION_CHECKED_IN_MS = 300
    }
}
