package com.pelnenex.androlinxo.featurebase.ui.transfer.login.fingerprint

/**
 * Contract of the overall fragment.
 */
interface FingerprintFragmentContract {

    /**
     * Actions of the view.
     */
    interface View {
        /**
         * Displays error.
         *
         * @param codeError error on fingerprint.
         */
        fun showError(codeError: Int)

        /**
         * Handles the differents animations.
         */
        fun handleAnimations(animator: Int)

        /**
         * Tries to cancel the target view.

         * @param retry whether fingerprint login may be retried.
         */
        fun cancelFingerprint(retry: Boolean)
    }

    /**
     * Actions of the presenter.
     */
    interface Actions {
        /**
         * Retrieves the number of failed attempts.

         * @return how many attempts were made.
         */
        fun getFingerprintAttemptNumber(): Int

        /**
         * Retrieves the number of attempts remained.

         * @return number of remaining attempts
         */
        fun getNumberAttemptsToDisplay(): Int

        /**
         * Attempts fingerprint authentication.
         */
        fun attemptAuthentication()

        /**
         * Starts listening for fingerprint events.
         */
        fun startListening()

        /**
         * Stops listening for fingerprint events.
         */
        fun stopListening()

        /**
         * Method used to track some events.
         */
        fun trackEvent(event: Int)

        /**
         * Allows to switch or not to a different mean of login.

         * @return true if authorized, false otherwise.
         */
        fun allowNext(): Boolean

    }

    /**
     * Contract between target fragment and the current one.
     */
    interface Parent {

        /**
         * Switches the login method.
         *
         * @param allowFingerprint whether fingerprint login stays allowed.
         */
        fun toggleLoginMethod(allowFingerprint: Boolean)

        /**
         * Closes current dialog.
         */
        fun closeDialog()

        /**
         * Validates current fingerprint.
         */
        fun fingerprintValidate()

    }
}
