package app.model

/**
 * Where the user picked a bank: the list of popular banks, the list of all banks, or a search.
 */
enum class ParcelableValue {
    TopList,
    GlobalList,
    Search
}
