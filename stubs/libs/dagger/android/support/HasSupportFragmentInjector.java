// Stand-in for dagger-android-support's HasSupportFragmentInjector: the served 2.23.2 is built on
// android.support fragments, which the app (on AndroidX) does not use. Same role, on AndroidX.
package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

public interface HasSupportFragmentInjector {
    AndroidInjector<Fragment> supportFragmentInjector();
}
