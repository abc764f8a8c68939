/*
 * Builds a display title for the account filter. A selected account id takes precedence, then a
 * list of account types, then any of the three include flags, and otherwise the "all accounts"
 * string is used. On the flag path, the accounts in trendsManager's cache are counted, and that
 * count is written back to trendsManager when it differs from the stored state, with a broadcast
 * sent.
 */
package app.account2

import app.text.CommonUtils

import account.AccountFinder
import account.GetAccounts
import android.content.Intent
import app.helpers.MainApplication
import app.helpers2.IntentUtils
import app.launch.AppUtils
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.managers.TrendsManager
import com.pelnenex.data.shared.client.CategoryType
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3

class AccountLabelResolver(
    val trendsManager: TrendsManager,
    val getBankAccount: AccountFinder,
    val getBankAccounts: GetAccounts
) {
    
    fun resolveLabel(
        selectedAccountId: String?,
        selectedAccountTypes: List<*>?,
        type: CategoryType?,
        includeAccountTrends: Boolean?,
        includedInBudget: Boolean?,
        includeAccountSavings: Boolean?
    ): String? {
        // Stays null when the id matches no account, or when a flag is set but type is null.
        var title: String? = null
        
        if (selectedAccountId != null) {
            val bankAccount = getBankAccount.findAccount(selectedAccountId)
            if (bankAccount != null) {
                title = bankAccount.name
            }
        } else if (selectedAccountTypes != null) {
            val activity = MainApplication.instance
            // Only AccountTypeV3 elements of the list are joined; elements of any other type are
            // dropped.
            title = IntentUtils.joinAccountTypeNames(AppUtils.getAppInstance(), selectedAccountTypes.filterIsInstance<AccountTypeV3>())
        } else if (includeAccountTrends == true || 
                   includedInBudget == true || 
                   includeAccountSavings == true) {
            if (type != null) {
                val accounts = trendsManager.accountCache.getAccounts()
                var result = 0
                // Income and Spending count accounts included in the budget, ExclOutBudget counts
                // accounts included in savings, and any other type counts none. For example, with
                // 5 cached accounts of which 3 are in the budget, Spending gives result 3.
                accounts.forEach { bankAccount ->
                    val includedInBudget = bankAccount.includedInBudget
                    val saving = bankAccount.includedInSavings
                    
                    if ((type == CategoryType.Income || type == CategoryType.Spending) && includedInBudget == true ||
                        type == CategoryType.ExclOutBudget && saving == true) {
                        result++
                    }
                }
                
                // Check if update needed
                val checkObj = trendsManager.retryCount == result &&
                                   trendsManager.isDirty() == (result == accounts.size)
                
                // The update and broadcast are skipped when retryCount already equals the count
                // and the dirty flag already equals whether every cached account matched.
                if (!checkObj) {
                    trendsManager.retryCount = result
                    trendsManager.setDirty(result == accounts.size)
                    trendsManager.setDirty(true)
                    
                    val intent = Intent("ACTION_TRENDS_ACCOUNTS_UPDATED")
                    trendsManager.broadcastManager.sendBroadcast(intent)
                    trendsManager.retryCount = result
                }
                
                // The budget and savings flags win over the count. The "all" check compares
                // against getBankAccounts' list, not the cache counted above. For example, a
                // result of 3 gives the plural string with 3, while 1 or 0 gives the singular
                // string formatted with that number.
                title = when {
                    includedInBudget == true -> CommonUtils.getStringRes(R.string.search_accounts_budget)
                    includeAccountSavings == true -> CommonUtils.getStringRes(R.string.search_accounts_saving)
                    result == getBankAccounts.getAccounts().size -> CommonUtils.getStringRes(R.string.account_All)
                    else -> {
                        val resId = if (result > 1) R.string.account_plural else R.string.account_singular
                        CommonUtils.getFormattedString(resId, result)
                    }
                }
            }
        } else {
            title = CommonUtils.getStringRes(R.string.account_All)
        }
        
        return title
    }
}
