/*
 * Decides whether a Braze registration or unregistration should go ahead and returns true or
 * false. It clears the repository's appFromBackground flag on every call after reading it.
 */
package braze

import flags2.FlagProvider

class BrazeWrapperCheck(private val isAppIsLaunchedFromBackgroundUseCase: BrazeRepositoryHolder) {

    fun check(klass: FlagProvider?, forceRegistration: Boolean)= run {
        val (brazeRepository, appFromBackground) = with(isAppIsLaunchedFromBackgroundUseCase.brazeRepositoryInterface) {
            Pair(this, appFromBackground)
        }
        // The flag is read before this reset, so a later call sees false unless something sets the
        // flag again.
        brazeRepository.appFromBackground = false
        val action = if (forceRegistration) "registration" else "unregistration"
        // Gives true when klass is non-null and enabled, and false when klass is non-null but not
        // enabled. With a null klass, it gives false if the flag was set and true otherwise.
        // forceRegistration only changes the word that is logged.
        when {
            klass != null && klass.isEnabled() -> {
                println("BrazeWrapperCheck - Check 'klass != null && klass.forceRegistration()' is verified to ${klass.javaClass.simpleName} : $action true")
                true
            }
            klass != null || appFromBackground -> {
                if (klass != null) {
                    println("BrazeWrapperCheck - Check 'klass != null || appFromBackground' is verified to ${klass.javaClass.simpleName} : $action false")
                }
                false
            }
            else -> {
                println("BrazeWrapperCheck - Check 'else' is verified to ${klass?.javaClass?.simpleName ?: "a not BrazeNotRegistrableInterface class"} : $action true")
                true
            }
        }
    }
}
