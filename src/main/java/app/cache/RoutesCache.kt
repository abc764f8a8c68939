package app.cache

/** The payment routes kept for the session; a new one drops them when payments are reset. */
class RoutesCache
