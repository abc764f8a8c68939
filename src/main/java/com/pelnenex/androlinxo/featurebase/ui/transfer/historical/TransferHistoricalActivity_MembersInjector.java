package com.pelnenex.androlinxo.featurebase.ui.transfer.historical;

import androidx.fragment.app.Fragment;

import com.pelnenex.androlinxo.data.dialogs.DialogsRepository;
import com.pelnenex.androlinxo.data.preferences.Preferences;
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface;
import com.pelnenex.androlinxo.domain.sync.SyncRepository;
import com.pelnenex.androlinxo.featurebase.ui.HasFragmentInjector;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.ActivityFieldInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills TransferHistoricalActivity's injected fields from Dagger providers.
 */
public final class TransferHistoricalActivity_MembersInjector implements MembersInjector<TransferHistoricalActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<DynamicDataInterface> dynamicDataInterfaceProvider;

  private final Provider<DialogsRepository> dialogsRepositoryProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  public TransferHistoricalActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<DynamicDataInterface> dynamicDataInterfaceProvider,
      Provider<DialogsRepository> dialogsRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider, Provider<Preferences> preferencesProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.dynamicDataInterfaceProvider = dynamicDataInterfaceProvider;
    this.dialogsRepositoryProvider = dialogsRepositoryProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface type.
   */
  public static MembersInjector<TransferHistoricalActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<DynamicDataInterface> dynamicDataInterfaceProvider,
      Provider<DialogsRepository> dialogsRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider, Provider<Preferences> preferencesProvider) {
    return new TransferHistoricalActivity_MembersInjector(fragmentDispatchingAndroidInjectorProvider, dynamicDataInterfaceProvider, dialogsRepositoryProvider, syncRepositoryProvider, preferencesProvider);
  }

  /**
   * Each provider is queried here, at injection time. Every call therefore gets whatever its
   * binding hands out at that moment, not a value fixed when this injector was built.
   */
  @Override
  public void injectMembers(TransferHistoricalActivity instance) {
    ((HasFragmentInjector)instance).fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjectorProvider.get();
    // get() runs again for this assignment. Unless the binding is scoped, this field and the one
    // set through HasFragmentInjector may hold different instances.
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjectorProvider.get();
    ActivityFieldInjector.inject(instance, dynamicDataInterfaceProvider.get());
    instance.dialogsRepository = dialogsRepositoryProvider.get();
    ActivityFieldInjector.inject(instance, syncRepositoryProvider.get());
    instance.preferences = preferencesProvider.get();
  }
}
