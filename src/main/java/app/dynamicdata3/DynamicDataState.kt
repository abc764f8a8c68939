package app.dynamicdata3

import app.account.source.AccountsRepository
import app.dynamicdata.records.DynamicDataRecord
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface
import observers.Observer

/**
 * Mutable holder. Every field but dynamicDataInterface starts null, and reading
 * dynamicDataInterface before it is assigned throws.
 */
class DynamicDataState {
    var accountId: Int? = null
    lateinit var dynamicDataInterface: DynamicDataInterface
    var selectedPosition: Int? = null
    var dataTypeFilter: DynamicDataRecord? = null
    var sortOrder: Observer? = null
    var count: Int? = null
    var filterState: AccountsRepository? = null
    var limit: Int? = null
    var enabled: Boolean? = null
}
