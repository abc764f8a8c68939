/*
 * Bundles fourteen constructor-supplied message factories and mappers into one holder, one
 * property per kind, so a caller can reach the builder for a given kind; it holds no logic of its
 * own.
 */
package additionalinfo.messages

class ActionSet(
    val getUIModelForTE2Ref: Te2AdditionalInformationMapper,
    val getUIModelForANT10Ref: Ant10ExpiryMessageFactory,
    val getUIModelForPSRef: PsMessageFactory,
    val getUIModelForPSNoneRef: PsNoneMessageFactory,
    val getUIModelForPSCMCRef: PsCmcMessageFactory,
    val getUIModelForFAIRef: FaiMessageFactory,
    val getUIModelForPCRRef: PcrAdditionalInformationMapper,
    val getUIModelForANRef: ConnectionMessageFactory,
    val getUIModelForEMPRef: EmpMessageFactory,
    val getUIModelForUARRef: UarMessageFactory,
    val getUIModelForSURef: SuMessageFactory,
    val getUIModelForCHRef: ChMessageFactory,
    val getUIModelForTERef: TeAdditionalInformationMapper,
    val getUIModelForPRORef: ProMessageFactory
)
