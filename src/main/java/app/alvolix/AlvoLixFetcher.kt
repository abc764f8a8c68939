package app.alvolix

import app.lorsadex.AlvoLixViewModel

class AlvoLixFetcher(alvoLixRepository: AlvoLixViewModel) {

    val alvoLixRepository = alvoLixRepository

    fun viewFilter(): ArrayList<*> {
        return alvoLixRepository.viewFilter
    }

}
