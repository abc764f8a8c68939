package app.lorsadex

import app.model2.ActionItem
import app.model2.ResultHolder
import com.pelnenex.gwt.rpc.client.pfm.cytavo.EditCytaVoResult
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The answer to a view's edit (EditCytaVo, the colour picker): the edited view, as the server
 * returns it, becomes the selected view and is posted as a ResultHolder; a failure posts an
 * ActionItem with code 2, on which the picker puts the view back as it was.
 */
class CytaVoUpdateCallback(private val viewModel: AlvoLixViewModel) : Callback<EditCytaVoResult> {

    override fun onResponse(call: Call<EditCytaVoResult>, response: Response<EditCytaVoResult>) {
        val edited = response.body()?.cytaVo
        if (response.isSuccessful && edited != null) {
            viewModel.selectedView.cytaVo = edited
            EventBus.getDefault().post(ResultHolder().apply { entry = viewModel.selectedView })
        } else {
            EventBus.getDefault().post(ActionItem(2, "HTTP " + response.code()))
        }
    }

    override fun onFailure(call: Call<EditCytaVoResult>, t: Throwable) {
        EventBus.getDefault().post(ActionItem(2, t.message ?: ""))
    }
}
