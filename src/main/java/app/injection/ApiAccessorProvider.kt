package app.injection

import app.di.ScopedFactory
import app.account4.FragmentInjector

/**
 * The index selects which API member of owner to return, and every member except the payment API
 * is passed through FragmentInjector.inject first.
 */
class ApiAccessorProvider(private val owner: VersionInfo, private val index: Int) : ScopedFactory {
    override fun get(): Any? {
        return when (index) {
            0 -> {
                val inmodule = owner.apiV1.config
                FragmentInjector.inject(inmodule)
                inmodule
            }
            1 -> {
                val inmodule = owner.apiV1.api
                FragmentInjector.inject(inmodule)
                inmodule
            }
            2 -> {
                val inmodule = owner.apiV2.config
                FragmentInjector.inject(inmodule)
                inmodule
            }
            3 -> {
                val inmodule = owner.apiV2.api
                FragmentInjector.inject(inmodule)
                inmodule
            }
            4 -> {
                val inmodule = owner.apiV2
                FragmentInjector.inject(inmodule)
                inmodule
            }
            5 -> {
                val inmodule = owner.apiV1.apiDispatcher
                FragmentInjector.inject(inmodule)
                inmodule
            }
            6 -> {
                val inmodule = owner.apiV1.eventPolling
                FragmentInjector.inject(inmodule)
                inmodule
            }
            // The payment API is only set after a token is received, so this can be null, and it
            // is not injected.
            7 -> owner.paymentApi?.api
            else -> {
                val inmodule = owner.apiV2
                FragmentInjector.inject(inmodule)
                inmodule
            }
        }
    }
}
