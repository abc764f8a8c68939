/*
 * Stores one dependency in the untyped binding field together with a mode code, both set by
 * whichever constructor is used. The methods cast binding to the type they need:
 * findAvailableChannels filters one provider's bank connections by free channels,
 * createConnectionInfo looks up a provider to build tracking info, and isFresh checks either a PIN
 * attempt time or a user's deal. A binding of the wrong type makes the cast throw, so callers must
 * pick the constructor that fits the method they call.
 */
package app.util3

import account.AccountActionsUseCase
import account.GetBankConnections
import app.account.model.BankConnection
import app.account.subtype.AccountsRepository
import app.bank.usecase.ProviderSearch2
import app.injection.FeatureComponent
import app.pin2.PinManager
import app.launch.AppUtils
import brazerepository.BrazeRepositoryInterface
import com.pelnenex.api.v1.ApiInterface
import com.pelnenex.domain.connection.Channel
import additionalinfo.model.ActionSource
import connection.TrackingInfo
import app.analytics.PinRepositoryInterface
import user.UserRepository

class TaskRouter {
    /**
     * Null after the no-argument and mode-only constructors unless mode is 11.
     */
    var binding: Any? = null

    // selects which of the behaviours below this instance carries
    var mode: Int = 0

    constructor(apiInterface: com.pelnenex.api.v2.ApiInterface) : super() {
        this.binding = apiInterface
        mode = 4
    }

    constructor(userRepositoryInterface: UserRepository) : super() {
        this.binding = userRepositoryInterface
        mode = 9
    }


    constructor(getAttachableConnections: TaskRouter) : super() {
        this.binding = getAttachableConnections
        mode = 3
    }

    constructor(api: ApiInterface) : super() {
        this.binding = api
        mode = 8
    }

    constructor(brazeRepositoryInterface: BrazeRepositoryInterface) : super() {
        this.binding = brazeRepositoryInterface
        mode = 5
    }

    constructor(pinRepositoryInterface: PinRepositoryInterface) : super() {
        this.binding = pinRepositoryInterface
        mode = 7
    }


    constructor() : this(10, 0)

    /**
     * The second argument is unused; only mode 11 fills binding, with an AccountActionsUseCase
     * built from the app component's accounts repository.
     */
    constructor(mode: Int, ignored: Int) : super() {
        this.mode = mode
        if (mode == 11) {
            val component1 = AppUtils.getAppComponent() as FeatureComponent
            binding = AccountActionsUseCase(component1.accountsRepositoryProvider.get() as AccountsRepository, 12)
        }
    }

    constructor(binding: Any?, mode: Int) : super() {
        this.binding = binding
        this.mode = mode
    }

    constructor(getBankConnections: GetBankConnections) : super() {
        this.binding = getBankConnections
        mode = 6
    }

    constructor(getProvider: ProviderSearch2) : super() {
        this.mode = 12

        this.binding = getProvider
    }


    /**
     * Returns connections in their original order; the list is empty when invoke returns null or
     * when targetChannelType is neither EMBEDDED nor REDIRECT.
     */
    fun findAvailableChannels(
        providerId: String,
        targetChannelType: String
    ): ArrayList<BankConnection> {
        val availableBcs = ArrayList<BankConnection>()
        val bankConnections = (binding as GetBankConnections).invoke()

        if (bankConnections != null) {
            val bcs = ArrayList<BankConnection>()
            for (bc in bankConnections) {
                // Ids are compared as text, so providerId "42" matches a connection whose id
                // prints as 42; CLOSED connections are dropped before channels are checked.
                if (bc.providerId.toString() == providerId && bc.status != "CLOSED") {
                    bcs.add(bc)
                }
            }
            for (bc in bcs) {
                val isEmbedded = targetChannelType == "EMBEDDED"
                val isRedirect = targetChannelType == "REDIRECT"

                if (isEmbedded || isRedirect) {
                    if (isEmbedded) {
                        // Only Channel elements count, and one embedded channel with status EMPTY
                        // is enough to keep the connection.
                        val embeddedChannel =
                            bc.channels.filterIsInstance<Channel>().find { it.isEmbedded() && it.status == "EMPTY" }
                        if (embeddedChannel != null) availableBcs.add(bc)
                    } else {
                        val redirectChannel =
                            bc.channels.filterIsInstance<Channel>().find { it.isRedirect() && it.status == "EMPTY" }
                        if (redirectChannel != null) availableBcs.add(bc)
                    }
                }
            }
        }

        return availableBcs
    }

    fun createConnectionInfo(
        additionalInformationReference: ActionSource,
        providerId: String?,
        channelDefinitionMode: String
    ): TrackingInfo {
        // A null providerId skips the lookup, so binding is cast only when an id is given, and
        // TrackingInfo then gets a null provider.
        val provider =
            if (providerId != null) (binding as ProviderSearch2).getProviderById(providerId) else null
        return TrackingInfo(additionalInformationReference, provider, channelDefinitionMode)
    }

    // for mode 7: true when no attempt was recorded or at least 30 s have passed; the record is cleared
    val isFresh: Boolean
        get() = when (mode) {
            7 -> {
                val tracker = binding as PinRepositoryInterface
                val lastEvaluated = (tracker as PinManager).lastAttemptTime
                // Every read in mode 7 clears the time, so an immediate second read returns true.
                tracker.lastAttemptTime = null
                // An attempt at 1,000 ms read at 25,000 ms gives a gap of 24,000, so false; read
                // at 31,000 ms the gap is 30,000, so true.
                lastEvaluated == null || System.currentTimeMillis() - lastEvaluated as Long >= 30000
            }

            else -> (binding as UserRepository).deal != null
        }

}
