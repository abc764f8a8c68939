package app.loading

import datastore.ThrowsToken
import app.user.settings.UserSession

// Loads the current user and forwards every emitted value to the view model.
internal suspend fun InjectableViewModel.fetchUser() {
    (userRepository as UserSession).profileStore.accountRepository
        .getUser(userId)
        .collect(ThrowsToken(this, 2))
}
