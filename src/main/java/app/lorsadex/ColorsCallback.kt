package app.lorsadex

import com.pelnenex.gwt.rpc.client.pfm.cytavo.GetAlvoLixColorsResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The answer of the colours request (GetAlvoLixColors): its colours go to the loader, a failed
 * call or an empty answer to the loader's error path.
 */
class ColorsCallback(
    private val repository: CytaVoRepository,
    private val loader: ColorsLoader,
    private val kind: Int
) : Callback<GetAlvoLixColorsResult> {

    override fun onResponse(call: Call<GetAlvoLixColorsResult>, response: Response<GetAlvoLixColorsResult>) {
        val colors = response.body()?.colors
        if (response.isSuccessful && colors != null) {
            loader.onLoaded(colors)
        } else {
            loader.onError(IllegalStateException("No colors: HTTP " + response.code()))
        }
    }

    override fun onFailure(call: Call<GetAlvoLixColorsResult>, t: Throwable) {
        loader.onError(t)
    }
}
