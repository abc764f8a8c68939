/*
 * Holds the PIN, token and authorization repositories that the slideshow screen checks when its
 * view is created. inject fills all three from the app component, which must be a
 * FeatureComponent. Reading a field before inject runs throws
 * UninitializedPropertyAccessException.
 */
package app.collections2

import androidx.lifecycle.ViewModel
import app.analytics.PinRepositoryInterface
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import app.marker4.MarkerCallback
import token.TokenRepository

class SlideshowViewModel: ViewModel(), Injector {
    lateinit var pinRepository: PinRepositoryInterface

    lateinit var tokenRepository: TokenRepository

    lateinit var authRepository: MarkerCallback

    override fun inject(appComponent: AppComponent) {
        (appComponent as FeatureComponent).run {
            pinRepository = pinRepositoryProvider.get() as PinRepositoryInterface
            tokenRepository = tokenRepositoryProvider.get() as TokenRepository
            authRepository = markerCallbackProvider.get()
        }
    }
}
