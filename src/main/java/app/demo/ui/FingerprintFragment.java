/*
 * Hosts the fingerprint unlock screen. onCreateView builds a FingerprintPresenter and loads the
 * Android keystore. It creates an AES/CBC key under a fixed alias if none exists, then wraps an
 * encrypt-mode cipher in a FingerprintManager CryptoObject together with a
 * FingerprintAuthCallback. Any failure in that chain is logged and handed to
 * unlockActivity.switchFragment(), but the same layout is still inflated and bound, so the method
 * returns a view or throws for a missing child view. onResume resumes listening through the
 * presenter unless three attempts are spent, and onPause cancels the pending authentication, with
 * the presenter's session and this fragment's binding shared by the presenter, the callback and
 * the UI runnables.
 */
package app.demo.ui;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.Session;
import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.PresenterContract;
import com.pelnenex.androlinxo.featurebase.ui.identity.unlock.UnlockActivity;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import app.account4.FragmentInjector;
import app.binding.RelativeButtonBinding;
import app.helpers.MainApplication;
import app.injection.FeatureComponent;
import app.launch.AppUtils;
import logging.AppLogger;
import androidx.viewbinding.ViewBindings;

/**
 * Implements FingerprintView so it can serve as the presenter's view; the presenter and the UI
 * runnables cast that view back to this class to reach binding and unlockActivity.
 */
public class FingerprintFragment extends MvpFragment<FingerprintPresenter> implements FingerprintView {
    /**
     * Assigned on every path of onCreateView that returns; ErrorMessageUpdater and
     * VisibilityUpdater dereference it, so they must only run after the view is created.
     */
    public RelativeButtonBinding binding;
    public static final int mode = 0;
    /**
     * Starts null and is not assigned in this class; it must be set before onCreateView, onResume
     * or the presenter reach switchFragment(), or those calls throw NullPointerException.
     */
    public UnlockActivity unlockActivity = null;

    /**
     * Static accessor that lets ErrorMessageUpdater reach the presenter field inherited from
     * MvpFragment; callers cast the result to FingerprintPresenter.
     */
    public static PresenterContract presenterOf(FingerprintFragment fragment) {
        return fragment.presenter;
    }

    @Override
    public final void onAttach(Context context) {
        FragmentInjector.inject(this);
        super.onAttach(context);
    }

    /**
     * Runs four setup stages in order: KeyStore instance, KeyGenerator, key load or generation,
     * and cipher init. Each stage has its own catch that logs, calls switchFragment(), then still
     * installs the presenter and inflates fingerprint_access_fragment, so the returned view is the
     * same whichever stage fails. Stages after a failure never run, which leaves the presenter's
     * cryptoObject and authCallback null.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String logText;
        String errorMessage;
        Object[] emptyArgs;
        // A new presenter is built on each view creation, so keystore and cipher setup repeat each
        // time.
        FingerprintPresenter newPresenter = new FingerprintPresenter(this);
        MainApplication application = MainApplication.getInstance();

        // Set before any stage that can fail, so the session exists on every path; the attempt
        // counter that onResume, handleFailure and ErrorMessageUpdater read lives in it.
        Session session = (Session) ((FeatureComponent) AppUtils.getAppComponent()).getSessionProvider().get();
        newPresenter.session = session;

        try {
            // The AndroidKeyStore instance cannot be used until load(null) runs in a later stage.
            newPresenter.keyStore = KeyStore.getInstance("AndroidKeyStore");
        }
        catch (Exception e) {
            // Example: a message of boom with no cause gives the prefix line, then boom, then a
            // trailing line break with nothing after it.
            String message = "Failed to get KeyStore instance\n";

            if (e.getMessage() != null)
                message = message + e.getMessage();

            message += "\n";

            if (e.getCause() != null)
                message = message + e.getCause();
            else
                message += "";

            errorMessage = message;
            emptyArgs = new Object[0];
            // This stage passes the exception object itself to logThrowable, while the
            // cipher-stage catches pass only text to log.
            AppLogger.logger.logThrowable(e, errorMessage, emptyArgs);
            // The handover is requested before any view exists; the branch still goes on to bind a
            // view so that onCreateView returns normally.
            this.unlockActivity.switchFragment();
            // The presenter is installed with keyStore still null; startListening later finds no
            // cryptoObject and requests the handover again.
            setPresenter(newPresenter);
            setLayout(R.layout.fingerprint_access_fragment);

            // attachToRoot is false, so container only supplies layout parameters and the view is
            // not added to it here.
            View root_view = inflater.inflate(R.layout.fingerprint_access_fragment, container, false);

            // Look up the child views of the inflated layout
            Button btBackPin = (Button) ViewBindings.findChildViewById(root_view, R.id.bt_back_pin);
            Button btVisit = (Button) ViewBindings.findChildViewById(root_view, R.id.bt_visit);
            RelativeLayout globalLayoutScroll = (RelativeLayout) ViewBindings.findChildViewById(root_view, R.id.global_layout_scroll);
            ImageView ivFingerprint = (ImageView) ViewBindings.findChildViewById(root_view, R.id.iv_fingerprint);
            ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(root_view, R.id.iv_logo);
            ProgressBar pbLoad = (ProgressBar) ViewBindings.findChildViewById(root_view, R.id.pb_load);
            RelativeLayout rlHintAndErrorMessage = (RelativeLayout) ViewBindings.findChildViewById(root_view, R.id.rl_hint_and_error_message);
            TextView tvError = (TextView) ViewBindings.findChildViewById(root_view, R.id.tv_error);
            TextView tvMessage = (TextView) ViewBindings.findChildViewById(root_view, R.id.tv_message);
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(root_view, R.id.tv_title);

            // The non-short-circuit | evaluates all ten tests; all ten views must exist even
            // though the binding is built from the root and five of them.
            if (!(null == btBackPin | null == btVisit |
                    null == globalLayoutScroll | null == ivFingerprint |
                    null == ivLogo | null == pbLoad |
                    null == rlHintAndErrorMessage | null == tvError |
                    null == tvMessage | null == tvTitle)) {
                // The cast assumes the layout's root element is a RelativeLayout; any other root
                // throws ClassCastException here.
                RelativeLayout relativeLayout = (RelativeLayout) root_view;

                // Later UI-thread runnables reach the progress bar, buttons and text views through
                // this field, so it is rebuilt from each freshly inflated layout.
                binding = new RelativeButtonBinding(
                        relativeLayout,
                        btBackPin,
                        btVisit,
                        pbLoad,
                        tvError,
                        tvMessage
                );

                setRootView(relativeLayout);

                // Set up button click listeners
                binding.button1.setOnClickListener(new DemoMenuClickListener(this, 0));
                binding.button2.setOnClickListener(new DemoMenuClickListener(this, 1));

                return super.onCreateView(inflater, container, savedInstanceState);
            }

            // The first missing view is the one reported
            int missingId = btBackPin == null ? R.id.bt_back_pin
                    : btVisit == null ? R.id.bt_visit
                    : globalLayoutScroll == null ? R.id.global_layout_scroll
                    : ivFingerprint == null ? R.id.iv_fingerprint
                    : ivLogo == null ? R.id.iv_logo
                    : pbLoad == null ? R.id.pb_load
                    : rlHintAndErrorMessage == null ? R.id.rl_hint_and_error_message
                    : tvError == null ? R.id.tv_error
                    : tvMessage == null ? R.id.tv_message
                    : R.id.tv_title;

            // getResourceName gives the package:type/name form, so when only tvError is absent the
            // message ends with id/tv_error.
            String resourceName = root_view.getResources().getResourceName(missingId);

            // A missing view is a layout mismatch, not a crypto failure, so the exception leaves
            // onCreateView instead of taking the fingerprint fallback.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        KeyGenerator keyGenerator;

        try {
            // The generator comes from the AndroidKeyStore provider, so the key it makes is stored
            // in that keystore under the spec's alias instead of being handed out as bytes.
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        }
        catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            // Only the two lookup exceptions are caught here; message assembly and the fallback
            // mirror the KeyStore stage, with this prefix naming the stage.
            String message = "Failed to get KeyGenerator instance\n";

            if (e.getMessage() != null)
                message = message + e.getMessage();

            message += "\n";

            if (e.getCause() != null)
                message = message + e.getCause();
            else
                message += "";

            errorMessage = message;
            emptyArgs = new Object[0];
            AppLogger.logger.logThrowable(e, errorMessage, emptyArgs);
            // On this path keyStore exists but was never loaded, and no key was generated.
            this.unlockActivity.switchFragment();
            setPresenter(newPresenter);
            setLayout(R.layout.fingerprint_access_fragment);

            View root_view = inflater.inflate(R.layout.fingerprint_access_fragment, container, false);

            // Look up the child views of the inflated layout
            Button btBackPin = (Button) ViewBindings.findChildViewById(root_view, R.id.bt_back_pin);
            Button btVisit = (Button) ViewBindings.findChildViewById(root_view, R.id.bt_visit);
            RelativeLayout globalLayoutScroll = (RelativeLayout) ViewBindings.findChildViewById(root_view, R.id.global_layout_scroll);
            ImageView ivFingerprint = (ImageView) ViewBindings.findChildViewById(root_view, R.id.iv_fingerprint);
            ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(root_view, R.id.iv_logo);
            ProgressBar pbLoad = (ProgressBar) ViewBindings.findChildViewById(root_view, R.id.pb_load);
            RelativeLayout rlHintAndErrorMessage = (RelativeLayout) ViewBindings.findChildViewById(root_view, R.id.rl_hint_and_error_message);
            TextView tvError = (TextView) ViewBindings.findChildViewById(root_view, R.id.tv_error);
            TextView tvMessage = (TextView) ViewBindings.findChildViewById(root_view, R.id.tv_message);
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(root_view, R.id.tv_title);

            if (!(null == btBackPin | null == btVisit |
                    null == globalLayoutScroll | null == ivFingerprint |
                    null == ivLogo | null == pbLoad |
                    null == rlHintAndErrorMessage | null == tvError |
                    null == tvMessage | null == tvTitle)) {
                RelativeLayout relativeLayout = (RelativeLayout) root_view;

                binding = new RelativeButtonBinding(
                        relativeLayout,
                        btBackPin,
                        btVisit,
                        pbLoad,
                        tvError,
                        tvMessage
                );

                setRootView(relativeLayout);

                // Set up button click listeners
                binding.button1.setOnClickListener(new DemoMenuClickListener(this, 0));
                binding.button2.setOnClickListener(new DemoMenuClickListener(this, 1));

                return super.onCreateView(inflater, container, savedInstanceState);
            }

            // The first missing view is the one reported
            int missingId = btBackPin == null ? R.id.bt_back_pin
                    : btVisit == null ? R.id.bt_visit
                    : globalLayoutScroll == null ? R.id.global_layout_scroll
                    : ivFingerprint == null ? R.id.iv_fingerprint
                    : ivLogo == null ? R.id.iv_logo
                    : pbLoad == null ? R.id.pb_load
                    : rlHintAndErrorMessage == null ? R.id.rl_hint_and_error_message
                    : tvError == null ? R.id.tv_error
                    : tvMessage == null ? R.id.tv_message
                    : R.id.tv_title;

            String resourceName = root_view.getResources().getResourceName(missingId);

            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Catching Exception means a failed load, a rejected spec and a generateKey error all
        // share one fallback.
        try {
            // An AndroidKeyStore must be loaded before containsAlias or getKey; null means no load
            // parameter.
            newPresenter.keyStore.load(null);
            // The key may encrypt and decrypt with CBC and PKCS7 padding only, and needs user
            // authentication, which ties each use of the key to a successful fingerprint through
            // the CryptoObject.
            KeyGenParameterSpec.Builder builder =
                    new KeyGenParameterSpec
                            .Builder("name",
                            KeyProperties.PURPOSE_ENCRYPT |
                                    KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setUserAuthenticationRequired(true)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // When the alias name already exists, the stored key is reused as is, including a key
            // created on an earlier view creation or an earlier run of the app.
            if (!newPresenter.keyStore.containsAlias("name")) {
                keyGenerator.init(builder.build());
                // Runs only when no key exists yet, before the cipher step reads the key back.
                keyGenerator.generateKey();
            }
        }
        catch (Exception e) {
            // This prefix covers both the keystore load and key generation, because both run
            // inside this one try.
            String message = "Failed to get KeyGenerator generateKey\n";

            if (e.getMessage() != null)
                message += e.getMessage();

            message += "\n";

            if (e.getCause() != null)
                message = message + e.getCause();
            else
                message += "";

            errorMessage = message;
            emptyArgs = new Object[0];

            // Unlike the broad cipher-stage catch, this one passes the exception itself to
            // logThrowable along with the message.
            AppLogger.logger.logThrowable(e, message, emptyArgs);
            // At this point the store may be loaded while the alias still lacks a key; the cipher
            // stage is never reached.
            this.unlockActivity.switchFragment();
            setPresenter(newPresenter);
            setLayout(R.layout.fingerprint_access_fragment);

            View root_view = inflater.inflate(R.layout.fingerprint_access_fragment, container, false);

            // Look up the child views of the inflated layout
            Button btBackPin = (Button) ViewBindings.findChildViewById(root_view, R.id.bt_back_pin);
            Button btVisit = (Button) ViewBindings.findChildViewById(root_view, R.id.bt_visit);
            RelativeLayout globalLayoutScroll = (RelativeLayout) ViewBindings.findChildViewById(root_view, R.id.global_layout_scroll);
            ImageView ivFingerprint = (ImageView) ViewBindings.findChildViewById(root_view, R.id.iv_fingerprint);
            ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(root_view, R.id.iv_logo);
            ProgressBar pbLoad = (ProgressBar) ViewBindings.findChildViewById(root_view, R.id.pb_load);
            RelativeLayout rlHintAndErrorMessage = (RelativeLayout) ViewBindings.findChildViewById(root_view, R.id.rl_hint_and_error_message);
            TextView tvError = (TextView) ViewBindings.findChildViewById(root_view, R.id.tv_error);
            TextView tvMessage = (TextView) ViewBindings.findChildViewById(root_view, R.id.tv_message);
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(root_view, R.id.tv_title);

            if (!(null == btBackPin | null == btVisit |
                    null == globalLayoutScroll | null == ivFingerprint |
                    null == ivLogo | null == pbLoad |
                    null == rlHintAndErrorMessage | null == tvError |
                    null == tvMessage | null == tvTitle)) {
                RelativeLayout relativeLayout = (RelativeLayout) root_view;

                binding = new RelativeButtonBinding(
                        relativeLayout,
                        btBackPin,
                        btVisit,
                        pbLoad,
                        tvError,
                        tvMessage
                );

                setRootView(relativeLayout);

                // Set up button click listeners
                binding.button1.setOnClickListener(new DemoMenuClickListener(this, 0));
                binding.button2.setOnClickListener(new DemoMenuClickListener(this, 1));

                return super.onCreateView(inflater, container, savedInstanceState);
            }

            // The first missing view is the one reported
            int missingId = btBackPin == null ? R.id.bt_back_pin
                    : btVisit == null ? R.id.bt_visit
                    : globalLayoutScroll == null ? R.id.global_layout_scroll
                    : ivFingerprint == null ? R.id.iv_fingerprint
                    : ivLogo == null ? R.id.iv_logo
                    : pbLoad == null ? R.id.pb_load
                    : rlHintAndErrorMessage == null ? R.id.rl_hint_and_error_message
                    : tvError == null ? R.id.tv_error
                    : tvMessage == null ? R.id.tv_message
                    : R.id.tv_title;

            String resourceName = root_view.getResources().getResourceName(missingId);

            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        SecretKey secret;

        try {
            // The store is loaded again at the start of this stage, before getKey reads from it.
            newPresenter.keyStore.load(null);

            // Reads the key kept under alias name; the password is null because AndroidKeyStore
            // keys carry none.
            secret = (SecretKey) newPresenter.keyStore.getKey("name", null);

            // The transformation has to match the spec's block mode and padding, or init rejects
            // the key.
            newPresenter.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

            Cipher cipher = newPresenter.cipher;
            // Encrypt mode with no IV lets the provider generate one; this initialized cipher is
            // what the CryptoObject carries into authenticate.
            cipher.init(Cipher.ENCRYPT_MODE, secret);
        }
        catch (KeyPermanentlyInvalidatedException e) {
            // This catch must come before the group below because
            // KeyPermanentlyInvalidatedException is a subclass of InvalidKeyException; with a null
            // message and no cause, the log text is a single line break.
            logText = (e.getMessage() == null ? "" : e.getMessage()) + "\n";

            if (e.getCause() != null)
                logText = logText + e.getCause();
            else
                logText += "";

            emptyArgs = new Object[0];

            // Only the text reaches the logger here; the exception object is not passed on.
            AppLogger.logger.log(logText, emptyArgs);

            // On this path newPresenter.cipher is already assigned but not initialized, and
            // cryptoObject stays null, so startListening never uses that cipher.
            this.unlockActivity.switchFragment();
            setPresenter(newPresenter);
            setLayout(R.layout.fingerprint_access_fragment);

            View root_view = inflater.inflate(R.layout.fingerprint_access_fragment, container, false);

            // Look up the child views of the inflated layout
            Button btBackPin = (Button) ViewBindings.findChildViewById(root_view, R.id.bt_back_pin);
            Button btVisit = (Button) ViewBindings.findChildViewById(root_view, R.id.bt_visit);
            RelativeLayout globalLayoutScroll = (RelativeLayout) ViewBindings.findChildViewById(root_view, R.id.global_layout_scroll);
            ImageView ivFingerprint = (ImageView) ViewBindings.findChildViewById(root_view, R.id.iv_fingerprint);
            ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(root_view, R.id.iv_logo);
            ProgressBar pbLoad = (ProgressBar) ViewBindings.findChildViewById(root_view, R.id.pb_load);
            RelativeLayout rlHintAndErrorMessage = (RelativeLayout) ViewBindings.findChildViewById(root_view, R.id.rl_hint_and_error_message);
            TextView tvError = (TextView) ViewBindings.findChildViewById(root_view, R.id.tv_error);
            TextView tvMessage = (TextView) ViewBindings.findChildViewById(root_view, R.id.tv_message);
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(root_view, R.id.tv_title);

            if (!(null == btBackPin | null == btVisit |
                    null == globalLayoutScroll | null == ivFingerprint |
                    null == ivLogo | null == pbLoad |
                    null == rlHintAndErrorMessage | null == tvError |
                    null == tvMessage | null == tvTitle)) {
                RelativeLayout relativeLayout = (RelativeLayout) root_view;

                binding = new RelativeButtonBinding(
                        relativeLayout,
                        btBackPin,
                        btVisit,
                        pbLoad,
                        tvError,
                        tvMessage
                );

                setRootView(relativeLayout);

                // Set up button click listeners
                binding.button1.setOnClickListener(new DemoMenuClickListener(this, 0));
                binding.button2.setOnClickListener(new DemoMenuClickListener(this, 1));

                return super.onCreateView(inflater, container, savedInstanceState);
            }

            // The first missing view is the one reported
            int missingId = btBackPin == null ? R.id.bt_back_pin
                    : btVisit == null ? R.id.bt_visit
                    : globalLayoutScroll == null ? R.id.global_layout_scroll
                    : ivFingerprint == null ? R.id.iv_fingerprint
                    : ivLogo == null ? R.id.iv_logo
                    : pbLoad == null ? R.id.pb_load
                    : rlHintAndErrorMessage == null ? R.id.rl_hint_and_error_message
                    : tvError == null ? R.id.tv_error
                    : tvMessage == null ? R.id.tv_message
                    : R.id.tv_title;

            String resourceName = root_view.getResources().getResourceName(missingId);

            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

        }
        catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException e) {
            // Example: a message of bad with cause c gives bad, a line break, then the cause's
            // toString, with no stage prefix.
            logText = (e.getMessage() == null ? "" : e.getMessage()) + "\n";

            if (e.getCause() != null)
                logText = logText + e.getCause();
            else
                logText += "";

            emptyArgs = new Object[0];

            AppLogger.logger.log(logText, emptyArgs);

            // The fallback mirrors the invalidated-key branch: log, request the handover, then
            // inflate and bind the same layout.
            this.unlockActivity.switchFragment();
            setPresenter(newPresenter);
            setLayout(R.layout.fingerprint_access_fragment);

            View root_view = inflater.inflate(R.layout.fingerprint_access_fragment, container, false);

            Button btBackPin = (Button) ViewBindings.findChildViewById(root_view, R.id.bt_back_pin);
            Button btVisit = (Button) ViewBindings.findChildViewById(root_view, R.id.bt_visit);
            RelativeLayout globalLayoutScroll = (RelativeLayout) ViewBindings.findChildViewById(root_view, R.id.global_layout_scroll);
            ImageView ivFingerprint = (ImageView) ViewBindings.findChildViewById(root_view, R.id.iv_fingerprint);
            ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(root_view, R.id.iv_logo);
            ProgressBar pbLoad = (ProgressBar) ViewBindings.findChildViewById(root_view, R.id.pb_load);
            RelativeLayout rlHintAndErrorMessage = (RelativeLayout) ViewBindings.findChildViewById(root_view, R.id.rl_hint_and_error_message);
            TextView tvError = (TextView) ViewBindings.findChildViewById(root_view, R.id.tv_error);
            TextView tvMessage = (TextView) ViewBindings.findChildViewById(root_view, R.id.tv_message);
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(root_view, R.id.tv_title);


            // The same ten-view check as the other branches; this copy passes the binding
            // arguments on one line in the same order.
            if (!(null == btBackPin | null == btVisit |
                    null == globalLayoutScroll | null == ivFingerprint |
                    null == ivLogo | null == pbLoad |
                    null == rlHintAndErrorMessage | null == tvError |
                    null == tvMessage | null == tvTitle)) {
                RelativeLayout relativeLayout = (RelativeLayout) root_view;

                binding = new RelativeButtonBinding(relativeLayout, btBackPin, btVisit, pbLoad, tvError, tvMessage);

                setRootView(relativeLayout);

                binding.button1.setOnClickListener(new DemoMenuClickListener(this, 0));
                binding.button2.setOnClickListener(new DemoMenuClickListener(this, 1));

                return super.onCreateView(inflater, container, savedInstanceState);
            }

            // The first missing view is the one reported
            int missingId = btBackPin == null ? R.id.bt_back_pin
                    : btVisit == null ? R.id.bt_visit
                    : globalLayoutScroll == null ? R.id.global_layout_scroll
                    : ivFingerprint == null ? R.id.iv_fingerprint
                    : ivLogo == null ? R.id.iv_logo
                    : pbLoad == null ? R.id.pb_load
                    : rlHintAndErrorMessage == null ? R.id.rl_hint_and_error_message
                    : tvError == null ? R.id.tv_error
                    : tvMessage == null ? R.id.tv_message
                    : R.id.tv_title;

            String resourceName = root_view.getResources().getResourceName(missingId);

            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Reached only when all four stages succeeded, so this is the initialized encrypt-mode
        // cipher.
        Cipher cipher = newPresenter.cipher;
        // startListening tests this field for null to tell a complete setup from a failed one.
        newPresenter.cryptoObject = new FingerprintManager.CryptoObject(cipher);

        // Fetched from the application instance by class, not from this fragment's context.
        FingerprintManager systemService = AppUtils.getAppInstance().getSystemService(FingerprintManager.class);

        FingerprintAuthCallback authCallback = new FingerprintAuthCallback(systemService, newPresenter);
        // Storing the callback on the presenter gives onPause, onSuccess and startListening access
        // to its cancel signal and flag.
        newPresenter.authCallback = authCallback;

        // A missing permission, sensor or enrollment requests the handover, but setup continues;
        // startListening repeats the same check later and then just returns.
        if (!authCallback.isAvailable()) {
            this.unlockActivity.switchFragment();
        }

        // On this path the presenter now holds the keyStore, cipher, cryptoObject and authCallback
        // that startListening needs.
        setPresenter(newPresenter);

        setLayout(R.layout.fingerprint_access_fragment);

        View root_view = inflater.inflate(R.layout.fingerprint_access_fragment, container, false);

        // Look up the child views of the inflated layout
        Button btBackPin = (Button) ViewBindings.findChildViewById(root_view, R.id.bt_back_pin);
        Button btVisit = (Button) ViewBindings.findChildViewById(root_view, R.id.bt_visit);
        RelativeLayout globalLayoutScroll = (RelativeLayout) ViewBindings.findChildViewById(root_view, R.id.global_layout_scroll);
        ImageView ivFingerprint = (ImageView) ViewBindings.findChildViewById(root_view, R.id.iv_fingerprint);
        ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(root_view, R.id.iv_logo);
        ProgressBar pbLoad = (ProgressBar) ViewBindings.findChildViewById(root_view, R.id.pb_load);
        RelativeLayout rlHintAndErrorMessage = (RelativeLayout) ViewBindings.findChildViewById(root_view, R.id.rl_hint_and_error_message);
        TextView tvError = (TextView) ViewBindings.findChildViewById(root_view, R.id.tv_error);
        TextView tvMessage = (TextView) ViewBindings.findChildViewById(root_view, R.id.tv_message);
        TextView tvTitle = (TextView) ViewBindings.findChildViewById(root_view, R.id.tv_title);

        if (!(null == btBackPin | null == btVisit |
                null == globalLayoutScroll | null == ivFingerprint |
                null == ivLogo | null == pbLoad |
                null == rlHintAndErrorMessage | null == tvError |
                null == tvMessage | null == tvTitle)) {
            RelativeLayout relativeLayout = (RelativeLayout) root_view;

            binding = new RelativeButtonBinding(
                    relativeLayout,
                    btBackPin,
                    btVisit,
                    pbLoad,
                    tvError,
                    tvMessage
            );

            setRootView(relativeLayout);

            // Set up button click listeners
            binding.button1.setOnClickListener(new DemoMenuClickListener(this, 0));
            binding.button2.setOnClickListener(new DemoMenuClickListener(this, 1));

            return super.onCreateView(inflater, container, savedInstanceState);
        }

        // The first missing view is the one reported
        int missingId = btBackPin == null ? R.id.bt_back_pin
                : btVisit == null ? R.id.bt_visit
                : globalLayoutScroll == null ? R.id.global_layout_scroll
                : ivFingerprint == null ? R.id.iv_fingerprint
                : ivLogo == null ? R.id.iv_logo
                : pbLoad == null ? R.id.pb_load
                : rlHintAndErrorMessage == null ? R.id.rl_hint_and_error_message
                : tvError == null ? R.id.tv_error
                : tvMessage == null ? R.id.tv_message
                : R.id.tv_title;

        String resourceName = root_view.getResources().getResourceName(missingId);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The cast reaches the presenter's callback, which stays null after a failed setup; the
        // outer check covers that case.
        FingerprintAuthCallback authCallback = ((FingerprintPresenter) this.presenter).authCallback;

        if (authCallback != null) {
            // A null signal means no authentication is pending, either because it never started or
            // because it was already cancelled.
            if (authCallback.cancelSignal != null) {
                // cancelled is set before cancel() so that the error reported for this
                // cancellation is dropped in onAuthenticationError instead of counting as a failed
                // attempt.
                authCallback.cancelled = true;
                authCallback.cancelSignal.cancel();
                // Clearing the signal makes a second onPause, or a later onSuccess, skip the
                // cancel.
                authCallback.cancelSignal = null;
            }
        }
    }

    /**
     * Attempts survive in the session across pause and resume. Example: with 2 recorded, the
     * message shows one try left and listening restarts; with 3, the handover happens without
     * listening.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // The limit of three matches handleFailure and the 3 - attempts count in
        // ErrorMessageUpdater.
        if (((FingerprintPresenter) this.presenter).session.getFingerprintAttempts() >= 3)
            ((FingerprintFragment) this).unlockActivity.switchFragment();
        else {
            if (((FingerprintPresenter) this.presenter).session.getFingerprintAttempts() > 0) {
                FingerprintFragment fragment = (FingerprintFragment) this;
                if (fragment.getActivity() != null) {
                    // Posted through the activity's UI thread, and skipped when getActivity()
                    // returns null because the fragment is detached.
                    fragment.getActivity().runOnUiThread(new ErrorMessageUpdater(fragment));
                }

            }

            // Also runs after a failed setup; in that case cryptoObject is null and startListening
            // requests the handover.
            this.presenter.startListening();
        }
    }
}
