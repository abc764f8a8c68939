/*
 * Fills five fields of a BaseDialogBehaviour from providers held by this injector. The constructor
 * or create takes the providers in the order resources, dialog Sentinel, user repository,
 * dynamic-data interface, dynamic-data record. injectMembers then calls get on each provider once
 * and passes the result to the matching static setter. Each setter writes one field and nothing
 * else, so tests or other injectors can call a setter directly to set a single dependency.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour;

import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface;
import app.dialog.ResourceProvider;
import app.dynamicdata.records.DynamicDataRecord;
import dagger.MembersInjector;
import app.di.Provider2;
import user.UserRepository;

import sentinels.Sentinel;

/**
 * Holds only providers and never a BaseDialogBehaviour, so one injector can fill any number of
 * instances.
 */
public final class BaseDialogBehaviour_MembersInjector implements MembersInjector<BaseDialogBehaviour> {
  private final Provider2<ResourceProvider> resProvider;

  /**
   * Sentinel here comes from the sentinels package, a different type from the
   * app.session2.Sentinel that ObserveSyncBehaviour's injector uses.
   */
  private final Provider2<Sentinel> dialogsRepositoryProvider;

  private final Provider2<UserRepository> userRepositoryInterfaceProvider;

  private final Provider2<DynamicDataInterface> dynamicDataInterfaceProvider;

  /**
   * Supplies the field named preferences, typed DynamicDataRecord.
   */
  private final Provider2<DynamicDataRecord> preferencesProvider;

  public BaseDialogBehaviour_MembersInjector(Provider2<ResourceProvider> resProvider,
      Provider2<Sentinel> dialogsRepositoryProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<DynamicDataInterface> dynamicDataInterfaceProvider,
      Provider2<DynamicDataRecord> preferencesProvider) {
    this.resProvider = resProvider;
    this.dialogsRepositoryProvider = dialogsRepositoryProvider;
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
    this.dynamicDataInterfaceProvider = dynamicDataInterfaceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Takes the same five providers in the same order as the constructor, so swapping two providers
   * of the same generic kind would go unnoticed by the compiler only if their types matched; here
   * all five types differ.
   */
  public static MembersInjector<BaseDialogBehaviour> create(
      Provider2<ResourceProvider> resProvider, Provider2<Sentinel> dialogsRepositoryProvider,
      Provider2<UserRepository> userRepositoryInterfaceProvider,
      Provider2<DynamicDataInterface> dynamicDataInterfaceProvider,
      Provider2<DynamicDataRecord> preferencesProvider) {
    return new BaseDialogBehaviour_MembersInjector(resProvider, dialogsRepositoryProvider, userRepositoryInterfaceProvider, dynamicDataInterfaceProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(BaseDialogBehaviour instance) {
    // Fields are set in order res, dialogsRepository, userRepositoryInterface,
    // dynamicDataInterface, preferences. If one provider's get throws, the fields before it are
    // already set and the ones after it are not.
    injectRes(instance, resProvider.get());
    injectDialogsRepository(instance, dialogsRepositoryProvider.get());
    injectUserRepositoryInterface(instance, userRepositoryInterfaceProvider.get());
    injectDynamicDataInterface(instance, dynamicDataInterfaceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectRes(BaseDialogBehaviour instance, ResourceProvider res) {
    instance.res = res;
  }

  public static void injectDialogsRepository(BaseDialogBehaviour instance, Sentinel dialogsRepository) {
    instance.dialogsRepository = dialogsRepository;
  }

  public static void injectUserRepositoryInterface(BaseDialogBehaviour instance,
      UserRepository userRepositoryInterface) {
    instance.userRepositoryInterface = userRepositoryInterface;
  }

  public static void injectDynamicDataInterface(BaseDialogBehaviour instance,
      DynamicDataInterface dynamicDataInterface) {
    instance.dynamicDataInterface = dynamicDataInterface;
  }

  /**
   * preferences here takes a DynamicDataRecord, not the observers.Observer that
   * AlvoLixBehaviour uses under the same name.
   */
  public static void injectPreferences(BaseDialogBehaviour instance, DynamicDataRecord preferences) {
    instance.preferences = preferences;
  }
}
