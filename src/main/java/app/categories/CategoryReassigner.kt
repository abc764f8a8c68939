/*
 * Moves cached transactions from one category to another across every context in the repository's
 * page results. Each match is changed in place and pushed to transactionUpdates as it is found.
 * Once all contexts are walked, each affected context id goes to changedKeys once.
 */
package app.categories

import app.marker5.TransactionsRepositoryInterface
import app.transactions5.CategoryApi

class CategoryReassigner {
    val transactionsRepository: TransactionsRepositoryInterface

    constructor(transactionsRepositoryInterface: TransactionsRepositoryInterface, i: Int) {
        this.transactionsRepository = transactionsRepositoryInterface
    }

    fun reassign(fromCategoryId: Long, toCategoryId: Long) {
        val repository = transactionsRepository as CategoryApi
        val contextIds = HashSet<String>()

        for ((contextId, data) in repository.pageResults) {
            val updatedTransactions = buildList {
                // The copy holds the same transaction objects, so the category edits made below
                // also appear in the list stored back afterwards.
                addAll(data?.transactions?.toMutableList() ?: mutableListOf())

                data?.transactions?.forEach { transaction ->
                    if (transaction.categoryId == fromCategoryId) {
                        contextIds.add(contextId)
                        transaction.categoryId = toCategoryId
                        repository.transactionUpdates.onNext(transaction)
                    }
                }
            }

            if (data != null) {
                data.transactions = ArrayList(updatedTransactions)
            }
        }

        contextIds.forEach { contextId ->
            repository.changedKeys.onNext(contextId)
        }
    }
}
