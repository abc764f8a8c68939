package app.bank.nav

/**
 * Marks the step fragment that shows the loading (sync) screen; back presses on it step the
 * header's progress back.
 */
interface LoadingKey
