package additionalinfo.model

import connection.TrackingInfo

/**
 * The action of an additional-information message: what its button does, with the tracking it
 * reports. NoIconSource is a message with no button.
 */
sealed class ActionCardDetails : java.io.Serializable {

    open val trackingInfo: TrackingInfo? get() = null

    /** Closes the message (contact support). */
    class CloseAction(override val trackingInfo: TrackingInfo) : ActionCardDetails()

    /** Connects the professional accounts of the bank: the connection and its channel's mode. */
    class ConnectAction(
        override val trackingInfo: TrackingInfo,
        val connectionId: String? = null,
        val channelMode: String = ""
    ) : ActionCardDetails()

    /** Opens the settings of the account in error. */
    class ErrorAction(val accountId: String?, override val trackingInfo: TrackingInfo) : ActionCardDetails()

    /** Names the bank and the account concerned. */
    class NamedAction(val bankName: String?, val label: String, override val trackingInfo: TrackingInfo) : ActionCardDetails()

    object NoIconSource : ActionCardDetails()

    /** Opens the summary of the additional-information messages (the accounts tab's gathered card). */
    object AdditionalInformationDisplay : ActionCardDetails()
}

/** Synchronizes the connection again. */
class RefreshAction(val connectionId: String?, override val trackingInfo: TrackingInfo, val mode: String? = null) : ActionCardDetails()

/** Updates the credentials of the connection. */
class ConnectionAction(
    val providerId: String,
    val connectionId: String?,
    val channelMode: String,
    override val trackingInfo: TrackingInfo
) : ActionCardDetails()

/** Opens the bank's extended (professional) authentication for the connection. */
class ExtendedAction(
    val providerId: String,
    val connectionId: String?,
    val channelMode: String,
    override val trackingInfo: TrackingInfo
) : ActionCardDetails()
