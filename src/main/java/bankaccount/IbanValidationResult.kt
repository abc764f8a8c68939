package bankaccount

/**
 * What the beneficiary form makes of the IBAN typed so far (TransferAddBeneficiariesFragment shows one message a value).
 */
enum class IbanValidationResult {
    EMPTY,
    PARTIAL,
    INVALID_FORMAT,
    UNKNOWN_COUNTRY,
    TOO_LONG,
    INVALID_CHECKSUM,
    VALID
}
