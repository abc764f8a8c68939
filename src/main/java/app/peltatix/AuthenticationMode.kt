package app.peltatix

/**
 * Where the bank's authentication page was opened: in the app's web view, in the bank's own app,
 * or in the system browser.
 */
enum class AuthenticationMode {
    WEBVIEW,
    APP2APP,
    SYSTEM
}
