package app.dashboard;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.helpers.AppProvider;
import app.injection.FeatureComponent;
import app.launch.AppUtils;
import app.launch.AttemptMapper;
import app.util3.TaskRouter;

public final class DashboardViewModel extends ViewModel {

    public final TaskRouter taskRouter;
    public final MutableLiveData lock = new MutableLiveData();
    public final AttemptMapper disposables = new AttemptMapper();

    {
        // The app component must be a FeatureComponent, or this cast throws while the view model
        // is being constructed.
        AppProvider appProvider = AppProvider.INSTANCE;
        FeatureComponent featureComponent = (FeatureComponent) AppUtils.getAppComponent();

        taskRouter = new TaskRouter(featureComponent.createNativeFilter());
    }

}
