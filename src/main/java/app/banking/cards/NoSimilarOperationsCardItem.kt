/*
 * Tagged card item whose message is a fixed French notice that there are no similar operations;
 * its tag is always 6.
 */
package app.banking.cards

import basemodels.Tagged

class NoSimilarOperationsCardItem : Tagged {

    val message = "Vous n'avez aucune opération similaire au cours de ces six dernières mois"

    override fun getTag(): Int =
            TAG

    companion object {
        const val TAG = 6
    }
}
