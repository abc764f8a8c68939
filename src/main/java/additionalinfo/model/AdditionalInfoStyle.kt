package additionalinfo.model

/**
 * The colours an additional-information message and its warning icon are drawn in.
 */
enum class AdditionalInfoStyle {
    STYLE_1,
    STYLE_2,
    STYLE_3
}
