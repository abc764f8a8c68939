/*
 * Holds the sign-up password screen state and the repositories its handlers use. The state starts
 * with the terms flag, every password rule flag and the forward-click flag all false. The lateinit
 * repositories are set only by inject, which must run before any handler touches them.
 */
package app.signup

import androidx.lifecycle.ViewModel

import com.pelnenex.api.v2.core.auth.OauthInterface

import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import app.marker4.MarkerCallback
import app.braze.BrazeUserSync
import token.TokenRepository
import user.UserRepository

class SignupViewModel : ViewModel(), Injector {

    val state: LoginPasswordState = LoginPasswordState().apply {
        cguValidated = false
        digitRuleSatisfied = false
        lengthRuleSatisfied = false
        lowerCaseRuleSatisfied = false
        specialCharacterRuleSatisfied = false
        upperCaseRuleSatisfied = false
        forwardButtonClicked = false
    }

    lateinit var authRepository: MarkerCallback
    lateinit var tokenRepository: TokenRepository
    lateinit var userRepository: UserRepository
    lateinit var oauthRepository: OauthInterface.Client
    lateinit var brazeWrapper: BrazeUserSync

    override fun inject(appComponent: AppComponent) {
        // The cast requires the app component to be a FeatureComponent; anything else throws a
        // ClassCastException.
        val component = appComponent as FeatureComponent
        authRepository = component.authRepositoryProvider.get()
        tokenRepository = component.createTokenRepositoryProvider()
        userRepository = component.userRepositoryProvider.get()
        oauthRepository = component.oauthClientProvider.get()
        // Resolved from the component but not stored
        component.analyticsTrackerProvider.get()
        component.dynamicDataProvider.get()
        // If inject is skipped, reading any of these fields throws
        // UninitializedPropertyAccessException.
        brazeWrapper = component.brazeWrapper()
    }

}
