/*
 * Connects an AlertFragment to the views of its inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's fields, and attaches debounced click listeners
 * that forward to openEmailSettings, delete and gotoSettings. The three clicked views are also
 * kept in this object's own fields so that unbind can detach their listeners later. unbind may run
 * once: it clears the fragment's fields and the listeners, and a second call throws
 * IllegalStateException.
 */
package com.pelnenex.androlinxo.featurebase.ui.notification.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;
import com.pelnenex.androlinxo.platypus3000.cards.CardContainerView;

public class AlertFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the views. It becomes null in unbind, which is how a repeated
     * unbind is detected.
     */
    private AlertFragment target;

    /**
     * This and the next two fields hold the clicked views apart from the fragment's fields, so
     * their listeners can still be removed in unbind after the fragment's fields are nulled.
     */
    private View viewEmailVerificationVerify;

    private View viewDelete;

    private View viewGotoSettings;

    public AlertFragment_ViewBinding(final AlertFragment target, View source) {
        this.target = target;

        View view;
        target.emailVerificationCardContainerView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.email_verification_card_container, "field 'emailVerificationCardContainerView'", CardContainerView.class);
        target.tvVerifyMail = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tv_verify_mail, "field 'tvVerifyMail'", TextView.class);
        // Found as a plain View and then cast, because the same view fills a field and also gets a
        // click handler. The description names both, so a missing id gives a message that says
        // what was expected.
        view = Utils.findRequiredView(source, ResourceIds.ViewIds.email_verification_verify_button, "field 'emailVerificationVerifyButton' and method 'openEmailSettings'");
        target.emailVerificationVerifyButton = Utils.castView(view, ResourceIds.ViewIds.email_verification_verify_button, "field 'emailVerificationVerifyButton'", SmallButton.class);
        viewEmailVerificationVerify = view;
        // A DebouncingOnClickListener ignores taps that come right after an accepted one, so a
        // quick double tap opens the settings only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openEmailSettings();
            }
        });
        target.rvAlerts = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.rv_alerts, "field 'rvAlerts'", RecyclerView.class);
        target.tvNoResult = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tv_no_result, "field 'tvNoResult'", TextView.class);
        target.pbLoad = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.pb_load, "field 'pbLoad'", ProgressBar.class);
        view = Utils.findRequiredView(source, ResourceIds.ViewIds.delete_image_view, "field 'deleteImageView' and method 'delete'");
        target.deleteImageView = Utils.castView(view, ResourceIds.ViewIds.delete_image_view, "field 'deleteImageView'", ImageView.class);
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.delete();
            }
        });
        // goto_settings has only a click handler and no fragment field, so it is not cast and
        // unbind has no fragment field to clear for it.
        view = Utils.findRequiredView(source, ResourceIds.ViewIds.goto_settings, "method 'gotoSettings'");
        viewGotoSettings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoSettings();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local and nulled before anything is cleared, so a second call
        // fails the null check.
        AlertFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emailVerificationCardContainerView = null;
        target.tvVerifyMail = null;
        target.emailVerificationVerifyButton = null;
        target.rvAlerts = null;
        target.tvNoResult = null;
        target.pbLoad = null;
        target.deleteImageView = null;

        // The anonymous listeners capture the fragment, so removing them stops the views from
        // keeping it reachable.
        viewEmailVerificationVerify.setOnClickListener(null);
        viewEmailVerificationVerify = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewGotoSettings.setOnClickListener(null);
        viewGotoSettings = null;
    }
}
