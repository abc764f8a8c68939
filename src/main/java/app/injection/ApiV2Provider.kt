package app.injection

import app.di.ScopedFactory
import dagger.internal.Preconditions

/**
 * Same result as ApiAccessorProvider index 4: apiV2, checked non-null, then returned.
 */
class ApiV2Provider(private val receiver: VersionInfo) : ScopedFactory<Any?> {
    override fun get(): Any? {
        val accessor= receiver.apiV2
        Preconditions.checkNotNull(accessor, "Cannot return null from a non-@Nullable @Provides method")
        return accessor
    }
}
