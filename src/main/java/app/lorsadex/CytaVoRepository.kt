package app.lorsadex

import app.account.view.CytaVoEntry
import com.pelnenex.api.v1.ApiInterface
import com.pelnenex.data.shared.client.PelnenexColor
import com.pelnenex.gwt.rpc.client.dto.account.CytaVo
import com.pelnenex.gwt.rpc.client.pfm.cytavo.DeleteCytaVoAction
import com.pelnenex.gwt.rpc.client.pfm.cytavo.DeleteCytaVoResult
import com.pelnenex.gwt.rpc.client.pfm.cytavo.GetAlvoLixAction
import io.reactivex.Observable

/**
 * The user's personalised views on the server (API v1): the view being created or edited, and
 * the calls that load and delete views.
 */
class CytaVoRepository(@JvmField val service: ApiInterface) {

    @JvmField
    var currentView: CytaVoEntry = CytaVoEntry()

    /** The colours a view can take, once loaded (GetAlvoLixColors). */
    @JvmField
    val colors: ArrayList<PelnenexColor?> = ArrayList()

    fun loadViews(): Observable<List<CytaVo>> =
        service.sendRx(GetAlvoLixAction()).map { it.alvoLix.orEmpty() }

    /** Deletes a view; its accounts move to [destinationViewId] when one is given. */
    fun deleteView(id: String?, destinationViewId: String?): Observable<DeleteCytaVoResult> =
        service.sendRx(DeleteCytaVoAction(id, destinationViewId))
}
