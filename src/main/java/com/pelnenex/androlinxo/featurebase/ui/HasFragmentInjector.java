package com.pelnenex.androlinxo.featurebase.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * An activity whose fragments are injected through AndroidSupportInjection: it hands them the
 * injector that its members injector sets.
 */
public abstract class HasFragmentInjector extends AppCompatActivity implements HasSupportFragmentInjector {

    public DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentDispatchingAndroidInjector;
    }
}
