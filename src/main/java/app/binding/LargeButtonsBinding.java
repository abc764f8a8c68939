/*
 * Binds the settings email layout: three LargeButtons, two LinearLayouts, the components
 * ProgressBar and two TextViews inside a LinearLayout root. inflate builds that layout with no
 * parent and hands it to bind. bind looks up the eight IDs in declaration order and builds the
 * binding only if every one is found. Otherwise it throws NullPointerException for the first
 * missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

public final class LargeButtonsBinding {
    /**
     * The root is kept private and reached through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Public fields are named after the layout IDs they hold, while the constructor's parameters
     * use generic names.
     */
    public final LargeButton btChangeEmail;
    public final LargeButton btSendVerificationEmail;
    public final LargeButton btSupportContact;
    public final LinearLayout llContent;
    public final LinearLayout llEmailNotVerified;
    public final ProgressBar pbLoader;
    public final TextView tvCurrentEmail;
    public final TextView tvEmailNotVerified;

    /**
     * Arguments are positional: firstButton fills btChangeEmail, firstLayout fills llContent,
     * titleText fills tvCurrentEmail and messageText fills tvEmailNotVerified.
     */
    public LargeButtonsBinding(@NonNull LinearLayout rootLayout, @NonNull LargeButton firstButton,
            @NonNull LargeButton secondButton, @NonNull LargeButton thirdButton,
            @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
            @NonNull ProgressBar progressBar, @NonNull TextView titleText,
            @NonNull TextView messageText) {
        this.rootView = rootLayout;
        this.btChangeEmail = firstButton;
        this.btSendVerificationEmail = secondButton;
        this.btSupportContact = thirdButton;
        this.llContent = firstLayout;
        this.llEmailNotVerified = secondLayout;
        this.pbLoader = progressBar;
        this.tvCurrentEmail = titleText;
        this.tvEmailNotVerified = messageText;
    }

    @NonNull
    public static LargeButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no parent layout params are available for the root, and the result
        // stays detached.
        return bind(inflater.inflate(R.layout.settings_email_activity, null, false));
    }

    @NonNull
    public static LargeButtonsBinding bind(@NonNull View rootView) {
        int id;
        // Every step overwrites id before its lookup, so the throw below always sees the ID being
        // searched when break ran.
        missingId: {
            id = R.id.btChangeEmail;
            LargeButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
            id = R.id.btSendVerificationEmail;
            LargeButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            id = R.id.btSupportContact;
            LargeButton thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }
            id = R.id.llContent;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }
            id = R.id.llEmailNotVerified;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }
            id = R.id.pbLoader;
            // pbLoader must be the components ProgressBar; a different view type under this ID
            // fails the implicit cast.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.tvCurrentEmail;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.tvEmailNotVerified;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, matching the private field and getRoot.
            return new LargeButtonsBinding((LinearLayout) rootView, firstButton, secondButton, thirdButton, firstLayout, secondLayout, progressBar, titleText, messageText);
        }
        // For example, if only tvEmailNotVerified is absent, seven lookups succeed and the message
        // names tvEmailNotVerified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
