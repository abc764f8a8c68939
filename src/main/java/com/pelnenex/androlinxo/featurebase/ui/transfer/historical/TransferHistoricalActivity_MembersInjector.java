/*
 * Fills a TransferHistoricalActivity's injected members from five providers passed to the
 * constructor or to create. injectMembers sets the fragment injector directly. It then passes the
 * dynamic-data, Sentinel, Task2 and Observer values to BaseMembersInjector's named static setters,
 * one call per value in that order. Unlike TransferDefinitionActivity_MembersInjector, only the
 * fragment injector is assigned here by field.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.historical;

import androidx.fragment.app.Fragment;

import sentinels.Sentinel;
import observers.Observer;
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface;
import app.sync.Task2;
import com.pelnenex.androlinxo.featurebase.ui.HasFragmentInjector;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class TransferHistoricalActivity_MembersInjector implements MembersInjector<TransferHistoricalActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<DynamicDataInterface> dynamicDataInterfaceProvider;

  /**
   * The Sentinel, Task2 and Observer values from this provider and the next two go to
   * injectDialogsRepository, injectSyncRepository and injectPreferences respectively.
   */
  private final Provider<Sentinel> dialogsRepositoryProvider;

  private final Provider<Task2> syncRepositoryProvider;

  private final Provider<Observer> preferencesProvider;

  public TransferHistoricalActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<DynamicDataInterface> dynamicDataInterfaceProvider,
      Provider<Sentinel> dialogsRepositoryProvider,
      Provider<Task2> syncRepositoryProvider, Provider<Observer> preferencesProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.dynamicDataInterfaceProvider = dynamicDataInterfaceProvider;
    this.dialogsRepositoryProvider = dialogsRepositoryProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<TransferHistoricalActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<DynamicDataInterface> dynamicDataInterfaceProvider,
      Provider<Sentinel> dialogsRepositoryProvider,
      Provider<Task2> syncRepositoryProvider, Provider<Observer> preferencesProvider) {
    // Forwards unchanged to the constructor, which stores each provider without checking for null.
    return new TransferHistoricalActivity_MembersInjector(fragmentDispatchingAndroidInjectorProvider, dynamicDataInterfaceProvider, dialogsRepositoryProvider, syncRepositoryProvider, preferencesProvider);
  }

  /**
   * get() is called on each provider at injection time, not at construction, so a provider is
   * resolved only when an activity is injected; the fragment-injector provider is called twice.
   */
  @Override
  public void injectMembers(TransferHistoricalActivity instance) {
    ((HasFragmentInjector)instance).fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjectorProvider.get();
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjectorProvider.get();
    // BaseMembersInjector receives the activity plus one value per call, so the field assignments
    // for these four members stay out of this class.
    BaseMembersInjector.injectDynamicDataInterface(instance, dynamicDataInterfaceProvider.get());
    BaseMembersInjector.injectDialogsRepository(instance, dialogsRepositoryProvider.get());
    BaseMembersInjector.injectSyncRepository(instance, syncRepositoryProvider.get());
    BaseMembersInjector.injectPreferences(instance, preferencesProvider.get());
  }
}
