/*
 * Reacts to the outcome of a credentials update request and to the close button, with the branch
 * fixed when the handler is built. Each branch ends either by showing the fragment's update error
 * or by finishing the fragment with a true or false result.
 */
package app.connect

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.bank.nav.LoginProcessViewModel
import app.text.CommonUtils
import app.tracking.data.BaseEncoder
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import com.google.android.material.snackbar.Snackbar
import com.pelnenex.androlinxo.featurebase.R
import retrofit2.Response

/**
 * Callbacks of the credentials update screen, selected by [index]:
 * - 0: handles the update response (updates the UI on success, shows an error otherwise)
 * - 1: handles a request failure
 * - other: closes the screen when the view is clicked
 */
class ConnectResponseHandler(
    private val fragment: UpdateCredentialFragment,
    private val index: Int,
) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        when (index) {
            0 -> {
                // Retrofit counts only HTTP codes 200 to 299 as successful; any other code goes to
                // showUpdateError.
                val response = arg as Response<*>
                if (response.isSuccessful) {
                    fragment.loaderAnimation?.stop()
                    // Flag the bank connection as running again
                    fragment.activity?.let { activity ->
                        val viewModel = ViewModelProvider(activity)[LoginProcessViewModel::class.java]
                        viewModel.nodeModel?.connectionId?.let {
                            viewModel.resourceProvider.markRunning(it)
                        }
                    }
                    // binding!! throws if the fragment's view binding is already null when the
                    // response arrives.
                    fragment.binding!!.imageOne.setImageDrawable(BaseEncoder.getDrawableCompat(R.drawable.bg_circle_valid))
                    fragment.binding!!.textView.setTextColor(CommonUtils.getColorCompat(R.color.primaryPositive))
                    fragment.binding!!.textView.text = fragment.getString(R.string.settings_account_credentials_updated)
                    fragment.activity?.let { activity -> SnackbarUtils.showWithDefaults(
                        activity,
                        fragment.getString(R.string.settings_account_credentials_updated),
                        SnackbarType.SUCCESS,
                        Snackbar.LENGTH_SHORT,
                    )?.show() }
                    fragment.finishWithResult(true)
                } else {
                    fragment.showUpdateError()
                }
            }
            1 -> {
                // The cast only checks the argument's type, and a non-Throwable argument throws
                // ClassCastException.
                arg as Throwable
                fragment.showUpdateError()
            }
            else -> {
                arg as View
                fragment.finishWithResult(false)
            }
        }
    }
}
