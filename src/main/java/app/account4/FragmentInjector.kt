/*
 * Resolves each target's members injector through a dispatching injector built from the app
 * component's injector map on the first inject call. The injector is cached with the component it
 * came from and rebuilt when appComponent changes.
 */
package app.account4

import app.injection.AppComponent
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import javax.inject.Provider

/**
 * Injects activities, fragments and dialogs with the members injector that the app component
 * binds to their class.
 */
object FragmentInjector {

    /** Set by BaseApplication.onCreate. */
    @JvmField
    var appComponent: AppComponent? = null

    private var injector: DispatchingAndroidInjector<Any>? = null
    private var injectorComponent: AppComponent? = null

    @JvmStatic
    fun inject(target: Any) {
        // Calling inject before appComponent is set throws rather than leaving the target
        // uninjected.
        val component = appComponent ?: throw IllegalStateException("The app component is not set")
        // Compared by identity, so any new component instance rebuilds the injector on the next
        // call.
        if (injectorComponent !== component) {
            @Suppress("UNCHECKED_CAST")
            injector = DispatchingAndroidInjector_Factory.newInstance(
                component.provideActivityInjectorMap() as Map<Class<*>, Provider<AndroidInjector.Factory<*>>>,
                ImmutableMap.of()
            )
            injectorComponent = component
        }
        // Never null here, because the branch above builds it whenever the cached component
        // differs.
        injector!!.inject(target)
    }
}
