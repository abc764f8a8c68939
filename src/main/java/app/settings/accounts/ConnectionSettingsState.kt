package app.settings.accounts

/**
 * What the connection settings screen is to show or do after a load or an action of its view
 * model (ConnectionSettingsObserver2 acts on each). INITIAL, the synchronization states and
 * NOT_FOUND only refresh the title.
 */
enum class ConnectionSettingsState {
    INITIAL,
    LOADING,
    SYNCHRONIZATION_STARTED,
    SYNCHRONIZATION_FAILED,
    NOT_FOUND,
    ERROR_UNKNOWN,
    CLOSE_WITH_RESULT,
    RENEW,
    UPDATE_CREDENTIAL_EMBEDDED,
    UPDATE_CREDENTIAL_REDIRECT,
    AISP_CONNECT_FLOW,
    AISP_OPTIONS,
    RENAME_SUCCESS,
    NAME_TAKEN,
    RENAME_ERROR,
    FINISH,
    CLOSE_SUCCESS,
    CLOSE_FAILURE,
    REOPEN_SUCCESS,
    REOPEN_FAILURE,
    HELP
}
