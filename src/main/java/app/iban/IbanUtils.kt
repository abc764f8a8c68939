/*
 * Resolves two-letter IBAN country prefixes against a fixed table that holds only France, matching
 * case-insensitively by upper-casing with the root locale.
 */
package app.iban

import java.util.Locale

class IbanUtils private constructor() {
    companion object {
        val countries = hashMapOf<String?, IbanCountry>(
            "FR" to IbanCountry.FRANCE
        )

        fun lookupCountry(countryCode: String?): IbanCountry? {
            return countries[countryCode?.uppercase(Locale.ROOT)]
        }

        fun getCountryLength(countryCode: String?): Int? {
            // Any code found in the table yields 27; a null or unknown code yields null.
            return if (countries[countryCode?.uppercase(Locale.ROOT)] != null) 27 else null
        }

        fun getCountryCode(iban: String): String? {
            // A length of at least 2 keeps substring(0, 2) in bounds; e.g. "fr76..." returns "fr",
            // and the lookups upper-case it.
            if (iban.length > 1) {
                val countryCode = iban.substring(IbanConstants.countryCodeRange.first, IbanConstants.countryCodeRange.second)
                if (Regex("[a-zA-Z]{2}").matches(countryCode)) {
                    return countryCode
                }
            }

            return null
        }
    }
}
