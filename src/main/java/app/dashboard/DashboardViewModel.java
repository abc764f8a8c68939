/*
 * ViewModel that holds a TaskRouter, a lock LiveData and a DisposableBag; the instance initializer
 * builds the router from the app component's native filter when the ViewModel is created.
 */
package app.dashboard;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.helpers.MainApplication;
import app.injection.FeatureComponent;
import app.launch.AppUtils;
import disposables.DisposableBag;
import app.util3.TaskRouter;

public final class DashboardViewModel extends ViewModel {

    public final TaskRouter taskRouter;
    public final MutableLiveData lock = new MutableLiveData();
    public final DisposableBag disposables = new DisposableBag();

    {
        MainApplication application = MainApplication.getInstance();
        // The app component must be a FeatureComponent, or this cast throws ClassCastException.
        FeatureComponent featureComponent = (FeatureComponent) AppUtils.getAppComponent();

        taskRouter = new TaskRouter(featureComponent.createNativeFilter());
    }

}
