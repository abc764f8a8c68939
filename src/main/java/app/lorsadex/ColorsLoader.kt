package app.lorsadex

import com.pelnenex.data.shared.client.PelnenexColor
import com.pelnenex.gwt.rpc.client.dto.account.CytaVo

/**
 * Keeps the colours the server answered in the repository, then hands them to the colour picker's
 * callback; a failed load goes to the callback's onError.
 */
class ColorsLoader(
    private val repository: CytaVoRepository,
    private val callback: ColorCallback,
    private val selectedView: CytaVo?
) {

    fun onLoaded(colors: List<PelnenexColor?>) {
        repository.colors.clear()
        repository.colors.addAll(colors)
        deliverColors(repository, selectedView, callback)
    }

    fun onError(throwable: Throwable) {
        callback.onError(throwable)
    }

    companion object {
        /** Hands the repository's loaded colours to the colour picker's callback. */
        @JvmStatic
        fun deliverColors(repository: CytaVoRepository, selectedView: CytaVo?, callback: ColorCallback) {
            callback.postColors(ArrayList(repository.colors))
        }
    }
}
