package app.alvolix

import app.lorsadex.AlvoLixViewModel

class AlvoLixFetcher(val alvoLixRepository: AlvoLixViewModel) {

    /** The ids of the views the user filters on: all views when the filter names none. */
    fun viewFilter(): ArrayList<*> {
        return alvoLixRepository.getFilteredViews().mapNotNullTo(ArrayList()) { it.cytaVo.id }
    }

}
