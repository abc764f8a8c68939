package app.loading;

import androidx.lifecycle.synchronized_;
import androidx.lifecycle.y_2;

import app.dialog.ResourceProvider;
import app.injection.AppComponent;
import app.injection.FeatureComponent;
import app.injection.Injector;
import app.repository.UserRepository;

public final class InjectableViewModel extends y_2 implements Injector {
    public final synchronized_ loadingStatus = new synchronized_();
    public String token;
    public ResourceProvider resourceProvider;
    public UserRepository userRepository;

    @Override
    public final void inject(AppComponent appComponent) {
        // A null component leaves both fields unset.
        if (appComponent == null) {
            return;
        }
        // Throws ClassCastException unless the component is a FeatureComponent.
        FeatureComponent featureComponent = (FeatureComponent) appComponent;
        userRepository = (UserRepository) featureComponent.userRepositoryProvider.get();
        resourceProvider = (ResourceProvider) featureComponent.gsonProvider.get();
    }
}
