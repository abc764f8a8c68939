package state

import brazerepository.BrazeRepositoryInterface

/** The app-wide Braze state the dependency root hands out (ObjectFactory case 7). */
class StateStore : BrazeRepositoryInterface {
    override var appFromBackground: Boolean = false
}
