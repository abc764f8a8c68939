/*
 * Fills the injected fields of a TransactionDetailActivity from five Dagger providers. The
 * providers are only stored at construction; nothing is read from them until injectMembers runs,
 * and each injection asks the providers again. injectMembers assigns the fragment injector, hands
 * the dynamic data interface to ActivityFieldInjector, sets the dialogs repository, hands the sync
 * repository to ActivityFieldInjector and finally sets preferences, in that order.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail;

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

public final class TransactionDetailActivity_MembersInjector implements MembersInjector<TransactionDetailActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<DynamicDataInterface> dynamicDataInterfaceProvider;

  private final Provider<DialogsRepository> dialogsRepositoryProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  public TransactionDetailActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<DynamicDataInterface> dynamicDataInterfaceProvider,
      Provider<DialogsRepository> dialogsRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.dynamicDataInterfaceProvider = dynamicDataInterfaceProvider;
    this.dialogsRepositoryProvider = dialogsRepositoryProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Static entry point that only wraps the five providers, the same as calling the constructor.
   */
  public static MembersInjector<TransactionDetailActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<DynamicDataInterface> dynamicDataInterfaceProvider,
      Provider<DialogsRepository> dialogsRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    return new TransactionDetailActivity_MembersInjector(fragmentDispatchingAndroidInjectorProvider, dynamicDataInterfaceProvider, dialogsRepositoryProvider, syncRepositoryProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(TransactionDetailActivity instance) {
    ((HasFragmentInjector) instance).fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjectorProvider.get();
    // The fragment injector is written twice, once through the HasFragmentInjector type and once
    // through the activity's own type, and each write calls get on the provider separately.
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjectorProvider.get();
    // Java picks the ActivityFieldInjector.inject overload from the argument's static type, so
    // this call and the sync repository call below reach different methods, one taking
    // DynamicDataInterface and one taking SyncRepository.
    ActivityFieldInjector.inject(instance, dynamicDataInterfaceProvider.get());
    instance.dialogsRepository = dialogsRepositoryProvider.get();
    ActivityFieldInjector.inject(instance, syncRepositoryProvider.get());
    instance.preferences = preferencesProvider.get();
  }
}
