package app.categories

import app.marker5.TransactionsRepositoryInterface

/**
 * Only holds the repository and defines no behaviour of its own.
 */
class RepositoryHolderC(val transactionsRepository: TransactionsRepositoryInterface) {
}
