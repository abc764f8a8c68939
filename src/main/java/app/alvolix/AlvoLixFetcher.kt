package app.alvolix

import app.data.AlvoLixRepositoryImpl
import app.repository.PersonalizedViewsRepository

class AlvoLixFetcher(alvoLixRepository: PersonalizedViewsRepository) {

    val alvoLixRepository = alvoLixRepository

    /**
     * This throws ClassCastException if the repository is not a AlvoLixRepositoryImpl.
     */
    fun viewFilter(): ArrayList<*> {
        return (alvoLixRepository as AlvoLixRepositoryImpl).viewFilter
    }

}
