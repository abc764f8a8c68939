package app.callbacks2

import com.pelnenex.androlinxo.domain.dynamicdata.DynamicData
import tokens.InvalidUrl
import tokens.PageStateUpdate

/**
 * Success handler for the dynamic-data wait. Non-null data retries the redirect check, and a null
 * emission ends in InvalidUrl.
 */
class DeepLinkCallback(
    val viewModel: DeepLinkViewModel,
    val url: String
) : Function1<DynamicData?, Unit> {
    override fun invoke(p1: DynamicData?) {
        if (p1 != null) {
            DeepLinkViewModel.processRedirect(viewModel, url)
        } else {
            viewModel.resultLiveData.setValue(PageStateUpdate(InvalidUrl.INSTANCE, ""))
        }
    }
}
