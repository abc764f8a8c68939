package app.account

/**
 * The kind of a bank credential input, from its channel definition type: NUMERIC, TEXT, PWD,
 * NUMERIC_PWD, DATE and INFO_MSG (a message with no input).
 */
enum class CredentialKind {
    NUMBER,
    TEXT,
    PASSWORD_TEXT,
    PASSWORD_NUMBER,
    DATE,
    INFO
}
