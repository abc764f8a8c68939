// Stand-in for dagger-android-support's AndroidSupportInjection: the served 2.23.2 is built on
// android.support fragments, which the app (on AndroidX) does not use. Injects an AndroidX
// fragment with the injector of the nearest parent fragment, else of its activity, else of the
// application, that has one.
package dagger.android.support;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Injects the fragment through the first of its parent fragments, then its activity, then the
 * application, that implements either injector interface. A host implementing both interfaces is
 * served by its support-fragment injector.
 */
public final class AndroidSupportInjection {
    private AndroidSupportInjection() {}

    @SuppressWarnings("unchecked")
    public static void inject(Fragment fragment) {
        if (fragment == null) {
            throw new NullPointerException("fragment");
        }
        Object host = findHost(fragment);
        if (host instanceof HasSupportFragmentInjector) {
            AndroidInjector<Fragment> injector = ((HasSupportFragmentInjector) host).supportFragmentInjector();
            if (injector == null) {
                throw new NullPointerException(host.getClass() + ".supportFragmentInjector() returned null");
            }
            injector.inject(fragment);
        } else {
            AndroidInjector<Object> injector = ((HasAndroidInjector) host).androidInjector();
            if (injector == null) {
                throw new NullPointerException(host.getClass() + ".androidInjector() returned null");
            }
            injector.inject(fragment);
        }
    }

    private static boolean hasInjector(Object candidate) {
        return candidate instanceof HasSupportFragmentInjector || candidate instanceof HasAndroidInjector;
    }

    private static Object findHost(Fragment fragment) {
        for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (hasInjector(parent)) {
                return parent;
            }
        }
        Activity activity = fragment.getActivity();
        if (hasInjector(activity)) {
            return activity;
        }
        Application application = activity == null ? null : activity.getApplication();
        if (hasInjector(application)) {
            return application;
        }
        throw new IllegalArgumentException("No injector was found for " + fragment.getClass().getCanonicalName());
    }
}
