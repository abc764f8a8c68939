/*
 * Holds two observable LiveData streams, one for page-state updates and one for state events, plus
 * a disposable bag that is emptied when the view model is cleared; the connection checker arrives
 * through inject.
 */
package app.collections

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.helpers.ConnectionChecker
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import disposables.DisposableBag
import tokens.PageStateUpdate
import tokens.StateEvent

class RedirectViewModel : ViewModel(), Injector {

    /**
     * Set only by inject; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var connectionChecker: ConnectionChecker

    val connectionState = MutableLiveData<PageStateUpdate>()
    val titleState = MutableLiveData<StateEvent>()

    val disposables = DisposableBag()

    public override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    override fun inject(appComponent: AppComponent) {
        // Assumes the component is a FeatureComponent; any other component fails the cast.
        connectionChecker = (appComponent as FeatureComponent).connectionCheckerProvider.get() as ConnectionChecker
    }
}
