package account

import app.filter.BankConnectionRepository

/**
 * Forgets the bank connections held on the device (the local store that AccountsRepository reads
 * and fills), as a logout requires.
 */
class BankConnectionCleaner(private val bankConnectionRepository: BankConnectionRepository) {

    fun clean() {
        bankConnectionRepository.connections = mutableListOf()
    }
}
