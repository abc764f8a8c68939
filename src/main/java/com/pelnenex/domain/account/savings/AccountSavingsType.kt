/*
 * Specific savings product codes carried by Savings.type, next to the broader grouping in
 * Savings.family.
 */
package com.pelnenex.domain.account.savings

enum class AccountSavingsType {
    CEL,
    LIVA,
    LDD,
    LEP,
    LIVJ,
    LIV,
    CAT,
    PEL,
    TIT,
    ESP,
    PEA,
    PEAE,
    PEAPME,
    PEAPMEE,
    SCPI,
    FIPFCPI,
    AVIE,
    CAPI,
    PERP,
    PEE,
    PERE,
    PERCO,
    MADELIN,
    PREFON,
    COREM,
    CRH,
    PEP,
    PER,
    PERIN,
    ARTICLE39,
    ARTICLE62,
    ARTICLE82,
    ARTICLE83,
    PERECO,
    PERO,
    PAGA,
    /**
     * Catch-all value at the end of the list.
     */
    OTHER
}
