package scheduling;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The app's scheduler provider, injected into the presenters and view models (DefaultInjector is
 * the app component's instance): work is observed on the main thread it gives.
 */
public interface Scheduler {

    default io.reactivex.Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
