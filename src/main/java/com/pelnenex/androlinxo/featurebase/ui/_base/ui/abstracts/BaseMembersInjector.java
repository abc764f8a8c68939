/*
 * Static setters, each writing one dependency into a field of an AbstractBaseActivity in the style
 * of a Dagger members injector. They hold no state and may run in any order. The class is abstract
 * and declares no injectMembers, so a concrete subclass has to supply it.
 */
package com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts;

import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface;

import app.sync.Task2;
import sentinels.Sentinel;
import dagger.android.DispatchingAndroidInjector;
import observers.Observer;
import dagger.MembersInjector;

public abstract class BaseMembersInjector
implements MembersInjector
{

    /**
     * Each setter overwrites its field, and a null argument is stored as it is.
     */
    public static void injectSyncRepository(final AbstractBaseActivity abstractBaseActivity, final Task2 syncRepository) {
        abstractBaseActivity.syncRepository = syncRepository;
    }
    public static void injectDialogsRepository(final AbstractBaseActivity abstractBaseActivity, final Sentinel dialogsRepository) {
        abstractBaseActivity.dialogsRepository = dialogsRepository;
    }
    public static void injectFragmentDispatchingAndroidInjector(final AbstractBaseActivity abstractBaseActivity, final DispatchingAndroidInjector fragmentDispatchingAndroidInjector) {
        abstractBaseActivity.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
    }
    public static void injectDynamicDataInterface(final AbstractBaseActivity abstractBaseActivity, final DynamicDataInterface dynamicDataInterface) {
        abstractBaseActivity.dynamicDataInterface = dynamicDataInterface;
    }
    public static void injectPreferences(final AbstractBaseActivity abstractBaseActivity, final Observer preferences) {
        abstractBaseActivity.preferences = preferences;
    }
}
