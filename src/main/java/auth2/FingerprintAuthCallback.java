/*
 * Forwards fingerprint authentication callbacks to the listener held in the resolver's
 * ImportToken. Errors go straight to that listener. Failure and help events instead reach a
 * DefaultToken through the listener's reference and are posted to that token's live data. On
 * success, the crypto primitive from the result is repacked into a SensorBridge, wrapped in a
 * BankServiceCallback and passed to the listener.
 */
package auth2;

import app.receiver.MultiRequestHolder;

import app.util.EmojiFontResolver;

import sensor.SensorBridge;

import android.hardware.fingerprint.FingerprintManager;

import androidx.lifecycle.MutableLiveData;

import biometric.AuthenticationListener;
import biometric.BankServiceCallback;
import biometric.DefaultToken;
import biometric.ImportToken;
import biometric.ReferencingAuthenticationListener;

import java.lang.ref.Reference;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {

    /**
     * Its value must be an ImportToken. For failure and help events, that token's listener must
     * also be a ReferencingAuthenticationListener, or the casts throw.
     */
    public final EmojiFontResolver resolver;

    public FingerprintAuthCallback(EmojiFontResolver emojiFontResolver) {
        this.resolver = emojiFontResolver;
    }

    @Override
    public final void onAuthenticationError(int i, CharSequence charSequence) {
        ((AuthenticationListener) ((ImportToken) this.resolver.value).listener).onError(i, charSequence);
    }

    @Override
    public final void onAuthenticationFailed() {
        Reference reference = ((ReferencingAuthenticationListener) ((ImportToken) this.resolver.value).listener).reference;
        // A failure is only posted while the referenced token is still present and flagged as
        // authenticating; otherwise it is dropped.
        if (reference.get() != null && ((DefaultToken) reference.get()).authenticating) {
            DefaultToken token = (DefaultToken) reference.get();
            // The live data is created lazily on first use, so observers that attach before any
            // failure see a null field.
            if (token.failedEvent == null) {
                token.failedEvent = new MutableLiveData();
            }
            DefaultToken.updateValue(token.failedEvent, Boolean.TRUE);
        }
    }

    @Override
    public final void onAuthenticationHelp(int i, CharSequence charSequence) {
        Reference reference = ((ReferencingAuthenticationListener) ((ImportToken) this.resolver.value).listener).reference;
        // Unlike failures, help text is pushed whenever the token is present, even if it is not
        // flagged as authenticating.
        if (reference.get() != null) {
            DefaultToken token = (DefaultToken) reference.get();
            if (token.helpMessage == null) {
                token.helpMessage = new MutableLiveData();
            }
            DefaultToken.updateValue(token.helpMessage, charSequence);
        }
    }

    @Override
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
        FingerprintManager.CryptoObject cryptoObject = authenticationResult.getCryptoObject();
        SensorBridge bridge = null;
        MultiRequestHolder cryptoHolder;
        // Picks the first non-null primitive, checked in the order cipher, signature, mac. A
        // missing crypto object or one with none of the three gives a null holder.
        if (cryptoObject != null) {
            if (cryptoObject.getCipher() != null) {
                Cipher cipher = cryptoObject.getCipher();
                cryptoHolder = new MultiRequestHolder(cipher);
            } else if (cryptoObject.getSignature() != null) {
                Signature signature = cryptoObject.getSignature();
                cryptoHolder = new MultiRequestHolder(signature);
            } else if (cryptoObject.getMac() != null) {
                Mac mac = cryptoObject.getMac();
                cryptoHolder = new MultiRequestHolder(mac);
            } else {
                cryptoHolder = null;
            }
        } else {
            cryptoHolder = null;
        }
        EmojiFontResolver wrapper = new EmojiFontResolver(cryptoHolder, 13);
        EmojiFontResolver resolver = this.resolver;
        MultiRequestHolder holder = (MultiRequestHolder) wrapper.value;
        // Unpacks the holder in the same cipher, signature, mac order. If nothing was set, bridge
        // stays null and the callback is still built and delivered.
        if (holder != null) {
            Cipher cipher = (Cipher) holder.cipher;
            if (cipher != null) {
                bridge = new SensorBridge(cipher);
            } else {
                Signature signature = (Signature) holder.signature;
                if (signature != null) {
                    bridge = new SensorBridge(signature);
                } else {
                    Mac mac = (Mac) holder.mac;
                    if (mac != null) {
                        bridge = new SensorBridge(mac);
                    }
                }
            }
        }
        BankServiceCallback callback = new BankServiceCallback(bridge, 2);
        ((AuthenticationListener) ((ImportToken) resolver.value).listener).onSucceeded(callback);
    }
}
