package app.lorsadex

import com.pelnenex.data.shared.client.PelnenexColor

/**
 * Hears the colours a view can take (the colour picker of the personalized views): the list once
 * loaded, one chosen colour, or the failure of the load.
 */
interface ColorCallback {
    fun postColors(pelnenexColors: MutableList<PelnenexColor?>)

    fun onColor(pelnenexColor: PelnenexColor)

    fun onError(th: Throwable)
}
