/*
 * Checks that fingerprint login can run and wires an AES key from the Android keystore into a
 * FingerprintManager scan whose outcome is reported through Callback. Reading isInitSuccess
 * creates the key, initialises a cipher with it, wraps that cipher in a CryptoObject and then
 * checks permission, hardware and enrolled fingerprints. startListening hands the CryptoObject to
 * FingerprintManager.authenticate with this class as listener, and the four overridden callbacks
 * turn platform events into onAuthenticated or onError with one of three codes. stopListening
 * cancels the signal and sets selfCancelled so the error produced by that cancel is not reported.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.login.fingerprint

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import app.launch.AppUtils
import logging.AppLogger
import androidx.core.content.ContextCompat
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey

/**
 * Takes advantage of the Fingerprint Manager and Exceptions to ensure the device can use fingerprint auth, after verifying the user's grant to use fingerprint, if available
 * Also includes an instance object for the Cipher and Key stores for the device
 * And finally, an instance object for the Cancellation Signal used to stop the fingerprint listener when it shouldn't be available
 */
@SuppressLint("NewApi")
class FingerprintHelper(private val fingerprintManager: FingerprintManager, private val callback: Callback)
    : FingerprintManager.AuthenticationCallback() {

    /**
     * Non-null only between startListening and stopListening; stopListening uses it to tell
     * whether a scan is running.
     */
    private var cancellationSignal: CancellationSignal? = null
    /**
     * Set when a read of isInitSuccess gets past createKey and initCipher; startListening passes
     * whatever it holds, which is null until then.
     */
    private var cryptoObject: FingerprintManager.CryptoObject? = null

    /**
     * True after stopListening and false again on each startListening; onAuthenticationError
     * checks it so errors caused by our own cancel are not forwarded.
     */
    private var selfCancelled: Boolean = false

    /**
     * Assigned by createKey and read again by initCipher, so createKey has to run first.
     */
    private var keyStore: KeyStore? = null
    private var cipher: Cipher? = null

    /**
     * Receives outcomes; onError gets one of the ERROR_AUTHENTICATION_* codes below, never the
     * platform message id.
     */
    interface Callback {
        fun onAuthenticated()
        fun onError(codeError : Int)
    }

    companion object {

        /**
         * Codes passed to Callback.onError: 0 for a terminal error, 1 for a help hint, 2 for a
         * finger that did not match.
         */
        private const val ERROR_AUTHENTICATION_ERROR = 0
        private const val ERROR_AUTHENTICATION_HELP = 1
        private const val ERROR_AUTHENTICATION_FAILED = 2
        /**
         * Platform cancel id; onAuthenticationError drops errors carrying it.
         */
        private const val ERROR_MESSAGE_FINGERPRINT_CANCELED = FingerprintManager.FINGERPRINT_ERROR_CANCELED

        // Fingerprint error messages
        private const val GET_KEYSTORE_INSTANCE_ERROR_MESSAGE = "Failed to get KeyStore instance"
        private const val GET_GENERATE_KEY_ERROR_MESSAGE = "Failed to get KeyGenerator generateKey"
    }

    // Create and retrieve keyStore Instance and key generator
    private fun createKey() : Boolean {

        try {
            // Any exception here, not only KeyStoreException, is logged and turns into false.
            keyStore = KeyStore.getInstance("AndroidKeyStore")
        } catch (e : Exception) {
            AppLogger.tree.error("$GET_KEYSTORE_INSTANCE_ERROR_MESSAGE\n${e.message.orEmpty()}\n${e.cause ?: ""}")
            return false
        }

        val keyGenerator: KeyGenerator
        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        } catch (e: NoSuchAlgorithmException) {
            AppLogger.tree.error("Failed to get KeyGenerator instance\n${e.message.orEmpty()}\n${e.cause ?: ""}")
            return false
        } catch (e: NoSuchProviderException) {
            AppLogger.tree.error("Failed to get KeyGenerator instance\n${e.message.orEmpty()}\n${e.cause ?: ""}")
            return false
        }

        try {
            // The AndroidKeyStore must be loaded before use and takes no input stream, hence null.
            keyStore?.load(null)
            // The alias "name" must match the one initCipher reads. Requiring user authentication
            // means the key cannot be used until a fingerprint scan passes for the CryptoObject
            // that wraps it.
            keyGenerator.init(KeyGenParameterSpec.Builder("name",
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build())

            // Runs on every call, so every read of isInitSuccess generates the key again under the
            // same alias.
            keyGenerator.generateKey()
        } catch (exc: NoSuchAlgorithmException) {
            AppLogger.tree.error("$GET_GENERATE_KEY_ERROR_MESSAGE\n${exc.message.orEmpty()}\n${exc.cause ?: ""}")
            return false
        } catch (exc: InvalidAlgorithmParameterException) {
            AppLogger.tree.error("$GET_GENERATE_KEY_ERROR_MESSAGE\n${exc.message.orEmpty()}\n${exc.cause ?: ""}")
            return false
        } catch (exc: CertificateException) {
            AppLogger.tree.error("$GET_GENERATE_KEY_ERROR_MESSAGE\n${exc.message.orEmpty()}\n${exc.cause ?: ""}")
            return false
        } catch (exc: IOException) {
            AppLogger.tree.error("$GET_GENERATE_KEY_ERROR_MESSAGE\n${exc.message.orEmpty()}\n${exc.cause ?: ""}")
            return false
        }

        return true
    }

    private fun initCipher() : Boolean {
        try {
            keyStore?.load(null)
            // Looks up the key createKey generated under the same alias; the keystore has no key
            // password, so null.
            val key = keyStore?.getKey("name", null) as SecretKey
            // Transformation AES/CBC/PKCS7Padding, matching the block mode and padding the key was
            // built with; a mismatch would make init fail.
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7)
            cipher?.init(Cipher.ENCRYPT_MODE, key)
        }
        catch (e: KeyPermanentlyInvalidatedException) {
            // Thrown for a key that needs user authentication once fingerprint enrolment or the
            // secure lock screen has changed; like every other failure here it ends in false.
            AppLogger.tree.errorWithThrowable(e,"${e.message.orEmpty()}\n${e.cause ?: ""}")
            return false
        }
        catch (e: KeyStoreException) {
            AppLogger.tree.errorWithThrowable(e,"${e.message.orEmpty()}\n${e.cause ?: ""}")
            return false
        }
        catch (e: CertificateException) {
            AppLogger.tree.errorWithThrowable(e,"${e.message.orEmpty()}\n${e.cause ?: ""}")
            return false
        }
        catch (e: UnrecoverableKeyException) {
            AppLogger.tree.errorWithThrowable(e,"${e.message.orEmpty()}\n${e.cause ?: ""}")
            return false
        }
        catch (e: IOException) {
            AppLogger.tree.errorWithThrowable(e,"${e.message.orEmpty()}\n${e.cause ?: ""}")
            return false
        }
        catch (e: NoSuchAlgorithmException) {
            AppLogger.tree.errorWithThrowable(e,"${e.message.orEmpty()}\n${e.cause ?: ""}")
            return false
        }
        catch (e: InvalidKeyException) {
            AppLogger.tree.errorWithThrowable(e,"${e.message.orEmpty()}\n${e.cause ?: ""}")
            return false
        }
        catch (e: NoSuchPaddingException) {
            AppLogger.tree.errorWithThrowable(e,"${e.message.orEmpty()}\n${e.cause ?: ""}")
            return false
        } catch (e: NullPointerException) { 
            AppLogger.tree.errorWithThrowable(e,"${e.message.orEmpty()}\n${e.cause ?: ""}")
            return false
        }

        return true
    }

    private fun setCryptoObject (cryptoObject: FingerprintManager.CryptoObject) {
        this.cryptoObject = cryptoObject
    }

    private fun isFingerprintAuthAvailable() : Boolean {
        // Permission, hardware and enrolment must all hold; evaluation stops at the first that
        // fails.
        val checkSelfPermission = ContextCompat.checkSelfPermission(AppUtils.getAppInstance(),
                Manifest.permission.USE_FINGERPRINT)
        return checkSelfPermission == PackageManager.PERMISSION_GRANTED
                && fingerprintManager?.isHardwareDetected == true
                && fingerprintManager.hasEnrolledFingerprints()
    }

    /**
     * Each read runs the whole setup: createKey, then initCipher, then a new CryptoObject, then
     * the availability check. A key or cipher failure returns false without checking the device;
     * otherwise the result is isFingerprintAuthAvailable, so true means crypto and device are both
     * ready.
     */
    val isInitSuccess: Boolean
        get() {
            val isCreateKey = createKey()
            return if (isCreateKey && initCipher()) {
                cipher?.let { setCryptoObject(FingerprintManager.CryptoObject(it)) }
                isFingerprintAuthAvailable()
            } else false
        }

    @Deprecated("Deprecated in Java")
    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
        // Forwarded only when the scan was not stopped through stopListening and the id is not the
        // platform cancel id; either case is dropped silently.
        if (!selfCancelled) {
            if (errMsgId != ERROR_MESSAGE_FINGERPRINT_CANCELED) {
                callback.onError(ERROR_AUTHENTICATION_ERROR)
            }
        }

    }

    @Deprecated("Deprecated in Java")
    override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
        // Reported as ERROR_AUTHENTICATION_HELP on every call, whatever selfCancelled holds.
        callback.onError(ERROR_AUTHENTICATION_HELP)
    }

    @Deprecated("Deprecated in Java")
    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) {
        // Success is forwarded without reading the result or its cipher.
        callback.onAuthenticated()
    }

    @Deprecated("Deprecated in Java")
    override fun onAuthenticationFailed() {
        // Fires for a finger that does not match; the scan keeps running, so this can be reported
        // several times.
        callback.onError(ERROR_AUTHENTICATION_FAILED)
    }


    ////////// public functions //////////
    fun startListening() {
        // Permission is checked here on top of the same check inside isFingerprintAuthAvailable.
        val checkSelfPermission = ContextCompat.checkSelfPermission(AppUtils.getAppInstance(),
                Manifest.permission.USE_FINGERPRINT)
        if (isFingerprintAuthAvailable() && checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
            // A new signal for each scan, since a cancelled CancellationSignal stays cancelled.
            cancellationSignal = CancellationSignal()
            selfCancelled = false
            // Flags 0 and a null handler, so the callbacks arrive on the main thread.
            fingerprintManager?.authenticate(cryptoObject, cancellationSignal, 0, this, null)
        }
    }

    fun stopListening() {
        // Does nothing when no scan is running, so a second call has no further effect.
        if (cancellationSignal != null) {
            // Set before cancel, so the cancel error that follows is dropped in
            // onAuthenticationError.
            selfCancelled = true
            cancellationSignal?.cancel()
            cancellationSignal = null
        }
    }
}
