package util

/** The text without the dashes that group it (an IBAN typed as FR76-3000-... gives FR763000...). */
fun String.normalizeUuid(): String = replace("-", "")
