/*
 * Converts API v2 wire objects into domain objects, one kind per code, all through invoke. Nested
 * parts go back through this mapper: a new instance with the part's code is built and handed to
 * BalanceFactory.mapOrNull, and the result is cast to the expected domain type. Balances go
 * through BalanceFactory instances built with 0 or 1, and plain amounts and gains through
 * BalanceFactory.toAmount and toGain. A required field is asserted with !!, so a missing one
 * throws NullPointerException out of invoke, while optional fields pass through as null. The
 * mapper keeps no state beyond its two constructor values.
 */
package app.dialog

import app.account.history.AccountBalanceEntry
import balance.BalanceFactory
import com.pelnenex.api.v2.domain.account.AccountOwnerWebService
import com.pelnenex.api.v2.domain.account.AccountWebService
import com.pelnenex.api.v2.domain.account.CreditCardWebService
import com.pelnenex.api.v2.domain.account.GainWebService
import com.pelnenex.api.v2.domain.account.LoanWebService
import com.pelnenex.api.v2.domain.account.SavingsWebService
import com.pelnenex.api.v2.domain.investments.AmountWebService
import com.pelnenex.api.v2.domain.investments.InvestmentWebService
import com.pelnenex.api.v2.domain.investments.PocketWebService
import com.pelnenex.domain.account.Account
import com.pelnenex.domain.account.history.AccountBalanceHistoryWebService
import com.pelnenex.domain.account.info.AccountOwner
import com.pelnenex.domain.account.info.CreditCard
import com.pelnenex.domain.account.loan.Loan
import com.pelnenex.domain.account.savings.Savings
import com.pelnenex.domain.investments.Amount
import com.pelnenex.domain.investments.Balance
import com.pelnenex.domain.investments.Gain
import com.pelnenex.domain.investments.Investment
import com.pelnenex.domain.investments.OptionalBalance
import com.pelnenex.domain.investments.Pocket

/**
 * The API v2 wire-to-domain mappings, chosen by code (these were WebServiceMapper's codes 20 and
 * up, which R8 had merged with its screen actions): 20 balance-history entry, 21 account,
 * 22 owner, 23 credit card, 24 gain, 25 loan, 26 savings, 27 amount, 28 investment, any other code
 * a pocket. The input is cast to the type that code expects.
 */
class WebServiceDomainMapper(
    val input: Any,
    val code: Int
) : Function0<Any?> {

    /**
     * Each branch returns on its own, so the when is used only to pick a branch. An input whose
     * type does not match its code throws ClassCastException at that branch's cast, before any
     * field is read.
     */
    override fun invoke(): Any? {
        when (code) {
            20 -> {
                val service = input as AccountBalanceHistoryWebService
                // Account, connection, balance and start date are required; only the end date may
                // be absent and is copied as null.
                val accountId = service.accountId!!
                val connectionId = service.connectionId!!
                val balance = service.balance!!
                val startDate = service.startDate!!
                val endDate = service.endDate
                // The entry is filled through its setters rather than a constructor, one field
                // after another.
                val entry = AccountBalanceEntry()
                entry.accountId = accountId
                entry.connectionId = connectionId
                entry.balance = balance
                entry.startDate = startDate
                entry.endDate = endDate
                return entry
            }
            21 -> {
                val service = input as AccountWebService
                val id = service.id!!
                val connectionId = service.connectionId!!
                val name = service.name!!
                val accountNumber = service.accountNumber
                val iban = service.iban
                // The wire balance goes through a BalanceFactory built with 0. The trailing !!
                // applies to the whole chain, so either a missing balanceWebservice or a null from
                // mapOrNull throws.
                val balance = service.balanceWebservice?.let {
                    BalanceFactory.mapOrNull(BalanceFactory(it, 0)) as Balance?
                }!!
                val type = service.type!!
                val status = service.status!!
                val creationDate = service.creationDate!!
                // Each optional sub-object is mapped by a nested mapper with its own code: loan
                // 25, savings 26, card 23, owner 22. A missing wire part, or a null from
                // mapOrNull, leaves that field null on the Account instead of failing.
                val loan = service.loanWebservice?.let {
                    BalanceFactory.mapOrNull(WebServiceDomainMapper(it, 25)) as Loan?
                }
                val savings = service.savingsWebservice?.let {
                    BalanceFactory.mapOrNull(WebServiceDomainMapper(it, 26)) as Savings?
                }
                val card = service.cardWebservice?.let {
                    BalanceFactory.mapOrNull(WebServiceDomainMapper(it, 23)) as CreditCard?
                }
                val owner = service.ownerWebservice?.let {
                    BalanceFactory.mapOrNull(WebServiceDomainMapper(it, 22)) as AccountOwner?
                }
                val usage = service.usage
                val lastChannelDefinitionId = service.lastChannelDefinitionId
                // The arguments follow the Account constructor's parameter order, so a reorder
                // there must be mirrored here.
                return Account(
                    id, connectionId, name, accountNumber, iban, balance, type, status,
                    creationDate, loan, savings, card, owner, usage, lastChannelDefinitionId
                )
            }
            22 -> {
                val service = input as AccountOwnerWebService
                // No owner field is asserted, so an owner with every field null still maps.
                return AccountOwner(
                    service.name, service.address, service.phoneNumber,
                    service.birthDate, service.birthPlace, service.status
                )
            }
            23 -> {
                val service = input as CreditCardWebService
                val payableAccountId = service.payableAccountId
                // A next payment goes through a BalanceFactory built with 1, unlike an account
                // balance, which uses 0. The result is an OptionalBalance and may be null.
                val nextPayment = service.nextPaymentWebservice?.let {
                    BalanceFactory.mapOrNull(BalanceFactory(it, 1)) as OptionalBalance?
                }
                return CreditCard(payableAccountId, nextPayment)
            }
            24 -> {
                val service = input as GainWebService
                // Both parts of a gain are optional; a missing amount gives a Gain with a null
                // amount, not a failure.
                val amount = service.amountWebservice?.let { BalanceFactory.toAmount(it) }
                val percent = service.percent
                return Gain(amount, percent)
            }
            25 -> {
                val service = input as LoanWebService
                val type = service.type
                val family = service.family
                val frequency = service.frequency
                // Every loan field is optional. The initial balance uses toAmount directly, while
                // the next payment takes the mapOrNull path with factory kind 1, the same as a
                // card's next payment.
                val initialBalance = service.initialBalance?.let { BalanceFactory.toAmount(it) }
                val startDate = service.startDate
                val endDate = service.endDate
                val interestRate = service.interestRate
                val debitedAccountId = service.debitedAccountId
                val nextPayment = service.nextPayment?.let {
                    BalanceFactory.mapOrNull(BalanceFactory(it, 1)) as OptionalBalance?
                }
                return Loan(
                    type, family, frequency, initialBalance, startDate, endDate, interestRate,
                    debitedAccountId, nextPayment, ""
                )
            }
            26 -> {
                val service = input as SavingsWebService
                val type = service.type
                val family = service.family
                val endDate = service.endDate
                val effectDate = service.effectDate
                val openingDate = service.openingDate
                val yieldRate = service.yieldRate
                // The four money fields are converted independently, so any subset can be null.
                // The capital gain is converted with toGain rather than through code 24.
                val earnedYtd = service.earnedYtd?.let { BalanceFactory.toAmount(it) }
                val investedNet = service.investedNet?.let { BalanceFactory.toAmount(it) }
                val investedRaw = service.investedRaw?.let { BalanceFactory.toAmount(it) }
                val disinvestedRaw = service.disinvestedRaw?.let { BalanceFactory.toAmount(it) }
                val pivotAccountId = service.pivotAccountId
                val capitalGain = service.capitalGainWebService?.let { BalanceFactory.toGain(it) }
                val beneficiaryClause = service.beneficiaryClause
                val managementType = service.managementType
                val managementProfileName = service.managementProfileName
                return Savings(
                    type, family, endDate, effectDate, openingDate, yieldRate, earnedYtd, investedNet,
                    investedRaw, disinvestedRaw, pivotAccountId, capitalGain, beneficiaryClause,
                    managementType, managementProfileName
                )
            }
            27 -> {
                val service = input as AmountWebService
                // Both values are required. For example, an AmountWebService with amount 12.5 and
                // a null currency throws here rather than returning an Amount.
                val amount: Double = service.amount!!
                val currency = service.currency!!
                return Amount(amount, currency)
            }
            28 -> {
                val service = input as InvestmentWebService
                // Investments carry the most required fields: ids, dates, label, code, code type,
                // asset category, quantity, valuation, update date and the deleted flag.
                val id = service.id!!
                val accountId = service.accountId!!
                val connectionId = service.connectionId!!
                val importDate = service.importDate!!
                val label = service.label!!
                val investmentCode = service.code!!
                val codeType = service.codeType!!
                val assetCategory = service.assetCategory!!
                val investmentManagementType = service.investmentManagementType
                val managementProfileName = service.managementProfileName
                val quantity: Double = service.quantity!!
                // As with an account's balance, !! covers the whole chain, so a missing valuation
                // throws even though the other amount fields below may be null.
                val valuation = service.valuation?.let { BalanceFactory.toAmount(it) }!!
                val averageUnitPrice = service.averageUnitPrice?.let { BalanceFactory.toAmount(it) }
                val unitValue = service.unitValue?.let { BalanceFactory.toAmount(it) }
                val valuationDate = service.valuationDate
                val updateDate = service.updateDate!!
                // isDeleted is unboxed here, so a null flag throws instead of defaulting to false.
                val deleted: Boolean = service.isDeleted!!
                val capitalGain = service.capitalGain?.let { BalanceFactory.toGain(it) }
                val portfolioShare = service.portfolioShare
                val originalCurrency = service.originalCurrency
                val originalValuation = service.originalValuation?.let { BalanceFactory.toAmount(it) }
                val originalAverageUnitPrice = service.originalAverageUnitPrice?.let { BalanceFactory.toAmount(it) }
                val originalUnitValue = service.originalUnitValue?.let { BalanceFactory.toAmount(it) }
                val originalCapitalGain = service.originalCapitalGain?.let { BalanceFactory.toGain(it) }
                val srri = service.srri
                val minimumRecommendedInvestmentPeriod = service.minimumRecommendedInvestmentPeriod
                val performancePercent1Year = service.performancePercent1Year
                val performancePercent3Years = service.performancePercent3Years
                val performancePercent5Years = service.performancePercent5Years
                // pockets stays null when the wire list is absent, but becomes an empty list when
                // the wire list is present and no pocket maps. Callers can therefore tell "not
                // sent" from "none".
                var pockets: ArrayList<Pocket>? = null
                val pocketsWebservice = service.pocketsWebservice
                if (pocketsWebservice != null) {
                    pockets = ArrayList()
                    // Pockets that fail to map are left out
                    for (pocketWebService in pocketsWebservice) {
                        // Code 29 matches none of the numbered branches and falls to the else
                        // branch, which maps pockets.
                        val pocket = BalanceFactory.mapOrNull(WebServiceDomainMapper(pocketWebService, 29)) as Pocket?
                        if (pocket != null) {
                            pockets.add(pocket)
                        }
                    }
                }
                return Investment(
                    id, accountId, connectionId, importDate, label, investmentCode, codeType, assetCategory,
                    investmentManagementType, managementProfileName, quantity, valuation, averageUnitPrice,
                    unitValue, valuationDate, updateDate, deleted, capitalGain, portfolioShare, originalCurrency,
                    originalValuation, originalAverageUnitPrice, originalUnitValue, originalCapitalGain, srri,
                    minimumRecommendedInvestmentPeriod, performancePercent1Year, performancePercent3Years,
                    performancePercent5Years, pockets
                )
            }
            else -> {
                // This branch is reached for any code outside 20 to 28, so an unknown code is
                // treated as a pocket and fails at this cast unless the input is a
                // PocketWebService.
                val service = input as PocketWebService
                val id = service.id!!
                val label = service.label!!
                // A pocket needs its id, label, amount and condition, while its quantity and
                // availability date may be null. A pocket that throws here is the one the loop
                // above leaves out.
                val amount = service.amountWebservice?.let { BalanceFactory.toAmount(it) }!!
                val quantity = service.quantity
                val availabilityDate = service.availabilityDate
                val condition = service.condition!!
                return Pocket(id, label, amount, quantity, availabilityDate, condition)
            }
        }
    }
}
