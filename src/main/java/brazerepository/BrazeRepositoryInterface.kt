package brazerepository

/**
 * What the app keeps about Braze between checks: whether the app was last launched from the
 * background (BrazeWrapperCheck reads it once, then resets it).
 */
interface BrazeRepositoryInterface {
    var appFromBackground: Boolean
}
