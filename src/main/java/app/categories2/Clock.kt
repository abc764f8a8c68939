package app.categories2

/**
 * The count of custom categories that the AT Internet tracker is built with; it reads nothing yet.
 */
class Clock
