package app.email

import app.callback.ResultCallback
import app.email.state.CancelledState
import app.loading.LoadingState
import app.email.state.MessageState
import app.items.PerformModifyEmailModel
import app.trends.TaskCallback
import com.pelnenex.api.v1.ApiInterface
import com.pelnenex.gwt.rpc.client.user.UpdateEmailAction

/**
 * Answers the confirmation callback: false shows the cancelled state, true starts the email
 * change.
 */
class EmailUpdatePresenter(val viewModel: EmailViewModel, val title: String, val defaultMessage: String, val newMail: String, val password: String): ResultCallback {
    override fun onResult(result: Boolean) {
        if (result == false) {
            // Title and message are empty because a cancelled state carries no text.
            viewModel.uiState.value = PerformModifyEmailModel(CancelledState(), "", "")
        } else {
            // The loading state is posted before the request is enqueued, so it shows while the
            // call is still pending.
            viewModel.uiState.value = PerformModifyEmailModel(LoadingState(), "", "")
            val action = UpdateEmailAction(newMail, password)
            val api: ApiInterface = viewModel.api
            val call = api.send(action)
            val callback = TaskCallback(viewModel, 2)
            call.enqueue(callback)
        }
    }

    fun showStatus(status: String?) {
        // A null status falls back to defaultMessage; the title is always used as the key.
        val message = status ?: defaultMessage
        val state = MessageState()
        val key = title
        viewModel.uiState.value = PerformModifyEmailModel(state, key, message)
    }
}
