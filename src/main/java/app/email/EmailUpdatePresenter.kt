/*
 * Drives the email-change screen by writing PerformModifyEmailModel states into the view model's
 * uiState. A false result sends the screen back to the email input. A true result shows progress
 * and sends the update request through the view model's api. showStatus shows a titled message in
 * the filled-in form.
 */
package app.email

import app.account4.Callback2
import app.items.FocusEmailInput
import app.items.InProgress
import app.items.FillInputs
import com.pelnenex.gwt.rpc.client.user.UpdateEmailResult
import retrofit2.Callback
import app.items.PerformModifyEmailModel
import app.trends.TaskCallback
import com.pelnenex.api.v1.ApiInterface
import com.pelnenex.gwt.rpc.client.user.UpdateEmailAction

class EmailUpdatePresenter(val viewModel: EmailViewModel, val title: String, val defaultMessage: String, val newMail: String, val password: String): Callback2 {
    fun onResult(result: Boolean) {
        if (result == false) {
            viewModel.uiState.value = PerformModifyEmailModel(FocusEmailInput(), "", "")
        } else {
            viewModel.uiState.value = PerformModifyEmailModel(InProgress(), "", "")
            // The action takes the password first, then the new address.
            val action = UpdateEmailAction(password, newMail)
            val api: ApiInterface = viewModel.api
            val call = api.send(action)
            val callback = TaskCallback(viewModel, 2)
            // The cast is unchecked, so the compiler does not check that TaskCallback accepts
            // UpdateEmailResult responses.
            @Suppress("UNCHECKED_CAST")
            call.enqueue(callback as Callback<UpdateEmailResult>)
        }
    }

    fun showStatus(status: String?) {
        // Only a null status falls back to defaultMessage; an empty string is shown as is.
        val message = status ?: defaultMessage
        val state = FillInputs()
        val key = title
        viewModel.uiState.value = PerformModifyEmailModel(state, key, message)
    }
}
