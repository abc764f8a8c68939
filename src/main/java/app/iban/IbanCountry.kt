package app.iban

/**
 * The countries whose IBANs a beneficiary may hold (IbanUtils.countries); an IBAN of one of them is 27 characters long.
 */
enum class IbanCountry {
    FRANCE
}
