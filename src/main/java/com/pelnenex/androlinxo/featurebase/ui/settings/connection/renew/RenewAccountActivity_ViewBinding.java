/*
 * Fills RenewAccountActivity's view fields from its layout with ButterKnife and nulls them all
 * again on unbind. It sets no listeners, so unbind only has to clear fields.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.connection.renew;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.pelnenex.androlinxo.featurebase.ResourceIds;

public final class RenewAccountActivity_ViewBinding implements Unbinder {
    private RenewAccountActivity target;

    public RenewAccountActivity_ViewBinding(RenewAccountActivity target, View source) {
        this.target = target;

        // The eight required lookups throw if the layout lacks the view or it has another type, so
        // binding fails early.
        target.clSync = butterknife.internal.Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.CL_SYNC, "field 'clSync'", ConstraintLayout.class);
        target.rlLoader = butterknife.internal.Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.RL_LOADER, "field 'rlLoader'", RelativeLayout.class);
        target.ivLoader = butterknife.internal.Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.IV_LOADER, "field 'ivLoader'", ImageView.class);
        target.ivBadge = butterknife.internal.Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.IV_BADGE, "field 'ivBadge'", ImageView.class);
        target.llMainText = butterknife.internal.Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.LL_MAIN_TEXT, "field 'llMainText'", LinearLayout.class);
        target.tvCaption = butterknife.internal.Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.TV_CAPTION, "field 'tvCaption'", TextView.class);
        target.tvMessage = butterknife.internal.Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.TV_MESSAGE, "field 'tvMessage'", TextView.class);
        target.bClose = butterknife.internal.Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.B_CLOSE, "field 'bClose'", Button.class);
        // Optional lookups leave tvTitle and secureConnectionHeader null when the layout lacks
        // them, so the activity code must null-check these two fields.
        target.tvTitle = butterknife.internal.Utils.findOptionalViewAsType(source, ResourceIds.ViewIds.TV_TITLE, "field 'tvTitle'", TextView.class);
        target.secureConnectionHeader = butterknife.internal.Utils.findOptionalViewAsType(source, ResourceIds.ViewIds.SECURE_CONNECTION_HEADER, "field 'secureConnectionHeader'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RenewAccountActivity target = this.target;
        // Throws on a second unbind, since the target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to the views after unbinding.
        target.clSync = null;
        target.rlLoader = null;
        target.ivLoader = null;
        target.ivBadge = null;
        target.llMainText = null;
        target.tvCaption = null;
        target.tvMessage = null;
        target.bClose = null;
        target.tvTitle = null;
        target.secureConnectionHeader = null;
    }
}
