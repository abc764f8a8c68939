package app.injection

import app.di.ScopedFactory
import app.account4.FragmentInjector

/**
 * Same result as ApiAccessorProvider index 4: apiV2, injected, then returned.
 */
class ApiV2Provider(private val receiver: VersionInfo) : ScopedFactory<Any?> {
    override fun get(): Any? {
        val accessor= receiver.apiV2
        FragmentInjector.inject(accessor)
        return accessor
    }
}
