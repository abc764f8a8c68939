package additionalinfo.model

/**
 * The rule of an additional-information message, as its tracking reports it.
 */
enum class ActionSource {
    AN,
    ANT10,
    ANT_10,
    CH,
    EMP,
    FAI,
    PCR,
    PRO,
    PS,
    PS_CMC,
    PS_NONE,
    SU,
    TE,
    TE2,
    UAR
}
