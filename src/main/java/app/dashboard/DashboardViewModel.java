package app.dashboard;

import androidx.lifecycle.synchronized_;
import androidx.lifecycle.y_2;

import app.helpers.AppProvider;
import app.injection.FeatureComponent;
import app.launch.AppUtils;
import app.launch.AttemptMapper;
import app.util3.TaskRouter;

public final class DashboardViewModel extends y_2 {

    public final TaskRouter taskRouter;
    public final synchronized_ lock = new synchronized_();
    public final AttemptMapper disposables = new AttemptMapper();

    {
        // The app component must be a FeatureComponent, or this cast throws while the view model
        // is being constructed.
        AppProvider appProvider = AppProvider.INSTANCE;
        FeatureComponent featureComponent = (FeatureComponent) AppUtils.getAppComponent();

        taskRouter = new TaskRouter(featureComponent.createNativeFilter());
    }

}
