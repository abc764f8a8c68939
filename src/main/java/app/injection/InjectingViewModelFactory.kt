/*
 * Creates ViewModels through BaseEncoder. Those that implement Injector receive the app component
 * from AppUtils before being returned, so callers get them already wired.
 */
package app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.helpers.MainApplication
import app.launch.AppUtils
import app.tracking.data.BaseEncoder

class InjectingViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        val viewModel: T = BaseEncoder.createViewModel(modelClass) as T
        if (viewModel is Injector) {
            val app = MainApplication
            val appComponent = AppUtils.getAppComponent()
            // A null component is passed through, and each Injector decides how to handle it.
            viewModel.inject(appComponent)
        }
        return viewModel
    }
}
