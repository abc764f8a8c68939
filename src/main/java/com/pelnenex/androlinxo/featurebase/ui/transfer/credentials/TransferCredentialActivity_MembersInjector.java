/*
 * Fills the injected fields of a TransferCredentialActivity from three providers. injectMembers
 * calls get on each provider, assigns the fragment injector directly, then sets the tracker and
 * the login challenge interface through the static helpers, which can also set one field alone.
 * Whether instances are shared with other objects depends on the providers.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.credentials;

import app.session2.Sentinel;

import tracking.Tracker2;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

import app.di.Provider2;

public final class TransferCredentialActivity_MembersInjector implements MembersInjector {
  private final Provider2 fragmentDispatchingAndroidInjectorProvider;

  private final Provider2 trackerProvider;

  private final Provider2 loginProcessChallengeInterfaceProvider;

  /**
   * All three parameters have the same type, so swapping two still compiles and only fails at
   * injection with a ClassCastException.
   */
  public TransferCredentialActivity_MembersInjector(
      Provider2 fragmentDispatchingAndroidInjectorProvider,
      Provider2 trackerProvider, Provider2 loginProcessChallengeInterfaceProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.trackerProvider = trackerProvider;
    this.loginProcessChallengeInterfaceProvider = loginProcessChallengeInterfaceProvider;
  }

  public static MembersInjector create(
      Provider2 fragmentDispatchingAndroidInjectorProvider,
      Provider2 trackerProvider, Provider2 loginProcessChallengeInterfaceProvider) {
    return new TransferCredentialActivity_MembersInjector(
        fragmentDispatchingAndroidInjectorProvider,
        trackerProvider,
        loginProcessChallengeInterfaceProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // An instance of any other class throws ClassCastException here.
    injectMembers((TransferCredentialActivity) instance);
  }

  public void injectMembers(TransferCredentialActivity instance) {
    // Assigned directly, unlike the two fields below, which go through the static helpers.
    instance.fragmentDispatchingAndroidInjector =
        (DispatchingAndroidInjector) fragmentDispatchingAndroidInjectorProvider.get();
    injectTracker(instance, (Tracker2) trackerProvider.get());
    injectLoginProcessChallengeInterface(
        instance, (Sentinel) loginProcessChallengeInterfaceProvider.get());
  }

  public static void injectTracker(TransferCredentialActivity instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }

  public static void injectLoginProcessChallengeInterface(
      TransferCredentialActivity instance, Sentinel loginProcessChallengeInterface) {
    instance.loginProcessChallengeInterface = loginProcessChallengeInterface;
  }
}
