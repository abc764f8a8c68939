/*
 * Serves one of the API objects held by a VersionInfo, chosen by the fixed index given at
 * construction, so one class can back several provided types. Each get() reads the member from
 * owner again rather than keeping it, so the result reflects whatever owner holds at call time.
 */
package app.injection

import app.di.ScopedFactory
import dagger.internal.Preconditions

/**
 * The index selects which API member of owner to return, and every member except the payment API
 * is checked to be non-null first.
 */
class ApiAccessorProvider(private val owner: VersionInfo, private val index: Int) : ScopedFactory<Any?> {
    /**
     * Passing null to checkNotNull throws NullPointerException with the given message, so a
     * missing member fails here, at injection, rather than later where it is used.
     */
    override fun get(): Any? {
        return when (index) {
            0 -> {
                val inmodule = owner.apiV1.config
                Preconditions.checkNotNull(inmodule, "Cannot return null from a non-@Nullable @Provides method")
                inmodule
            }
            1 -> {
                val inmodule = owner.apiV1.getApi()
                Preconditions.checkNotNull(inmodule, "Cannot return null from a non-@Nullable @Provides method")
                inmodule
            }
            2 -> {
                val inmodule = owner.apiV2.config
                Preconditions.checkNotNull(inmodule, "Cannot return null from a non-@Nullable @Provides method")
                inmodule
            }
            3 -> {
                val inmodule = owner.apiV2.api
                Preconditions.checkNotNull(inmodule, "Cannot return null from a non-@Nullable @Provides method")
                inmodule
            }
            4 -> {
                val inmodule = owner.apiV2
                Preconditions.checkNotNull(inmodule, "Cannot return null from a non-@Nullable @Provides method")
                inmodule
            }
            5 -> {
                val inmodule = owner.apiV1.getApiDispatcher()
                Preconditions.checkNotNull(inmodule, "Cannot return null from a non-@Nullable @Provides method")
                inmodule
            }
            6 -> {
                val inmodule = owner.apiV1.getEventPolling()
                Preconditions.checkNotNull(inmodule, "Cannot return null from a non-@Nullable @Provides method")
                inmodule
            }
            // Left unchecked: apiOxlin is assigned in ApiTokenListener.onTokenReceived once OAuth
            // credentials exist, and until it is set this branch yields null.
            7 -> owner.apiOxlin?.api
            else -> {
                // Any other index, including negative ones, gives the same result as index 4: the
                // apiV2 instance itself.
                val inmodule = owner.apiV2
                Preconditions.checkNotNull(inmodule, "Cannot return null from a non-@Nullable @Provides method")
                inmodule
            }
        }
    }
}
