package app.dynamicdata3

import app.account.source.AccountsRepository
import app.dynamicdata.records.DynamicDataRecord
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface
import observers.Observer

/**
 * The app-rating rules and the stores they read, gathered before the rating popup is proposed.
 * Every field but dynamicDataInterface starts null, and reading dynamicDataInterface before it is
 * assigned throws.
 */
class DynamicDataState {
    var minDaysBetweenPropositions: Int? = null
    lateinit var dynamicDataInterface: DynamicDataInterface
    var minBuildNumber: Int? = null
    var appRaterPrefRepo: DynamicDataRecord? = null
    var preferences: Observer? = null
    var rateId: Int? = null
    var accountsRepositoryInterface: AccountsRepository? = null
    var minDaysAfterAuthorize: Int? = null
    var forcePropositionIfAlreadyDismissed: Boolean? = null
}
