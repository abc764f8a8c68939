/*
 * Holds the signup email step's dependencies, taken from the feature component in inject, together
 * with the pattern result for the last typed email.
 */
package data

import androidx.lifecycle.ViewModel
import device.auth.DeviceAuthorizer
import app.build.Marker
import domain.BannedDomainRepository
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import verification.EmailVerificator

class SignupEmailViewModel : ViewModel(), Injector {

    lateinit var authRepository: DeviceAuthorizer
    lateinit var bannedDomainRepository: BannedDomainRepository
    lateinit var emailVerificator: EmailVerificator
    /**
     * Starts as WRONG_PATTERN, so a forward press before any validation shows the error.
     */
    var emailPatternState: ListenerNotifier = ListenerNotifier.WRONG_PATTERN

    override fun inject(appComponent: AppComponent) {
        with(appComponent as FeatureComponent) {
            // The component must be a FeatureComponent, and each provider result is cast, so a
            // mismatched binding throws here.
            authRepository = markerCallbackProvider.get() as DeviceAuthorizer
            bannedDomainRepository = bannedDomainRepositoryProvider.get() as BannedDomainRepository
            emailVerificator = emailVerificatorProvider.get() as EmailVerificator
            val marker = markerProvider.get() as Marker
        }
    }

}
