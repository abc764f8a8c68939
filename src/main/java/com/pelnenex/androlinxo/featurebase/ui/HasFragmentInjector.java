package com.pelnenex.androlinxo.featurebase.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * An activity whose fragments are injected through AndroidSupportInjection: it hands them the
 * injector that its members injector sets.
 */
public abstract class HasFragmentInjector extends AppCompatActivity {

    public DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;

    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentDispatchingAndroidInjector;
    }
}
