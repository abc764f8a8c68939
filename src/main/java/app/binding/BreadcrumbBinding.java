/*
 * Binds a screen made of a breadcrumb header and a stealthBar subtree whose views are bound by
 * SecureMessageHolder.bind. inflate builds the layout from the financial assets activity resource
 * and hands it to bind. bind checks each required ID in turn and fails on the first one that is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.header.BreadcrumbHeaderLayout;

/**
 * A breadcrumb header above the content. The root, the header and the SecureMessageHolder are all
 * required and fixed once the binding is built.
 */
public final class BreadcrumbBinding {

    public final ConstraintLayout rootLayout;
    public final BreadcrumbHeaderLayout breadcrumbHeader;
    public final SecureMessageHolder contentBinding;

    public BreadcrumbBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull BreadcrumbHeaderLayout breadcrumbHeader,
            @NonNull SecureMessageHolder contentBinding) {
        this.rootLayout = rootLayout;
        this.breadcrumbHeader = breadcrumbHeader;
        this.contentBinding = contentBinding;
    }

    @NonNull
    public static BreadcrumbBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root comes back detached, ready for the caller
        // to attach.
        return bind(inflater.inflate(R.layout.financial_assets_activity, null, false));
    }

    @NonNull
    public static BreadcrumbBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.breadcrumbHeader;
            BreadcrumbHeaderLayout breadcrumbHeader = ViewBindings.findChildViewById(rootView, id);
            if (breadcrumbHeader == null) {
                break missingId;
            }
            id = R.id.stealthBar;
            // The stealthBar view is taken as a plain View because its own children are bound by
            // SecureMessageHolder.bind on the next line.
            View contentBinding = ViewBindings.findChildViewById(rootView, id);
            if (contentBinding == null) {
                break missingId;
            }
            SecureMessageHolder binding_contentBinding = SecureMessageHolder.bind(contentBinding);
            return new BreadcrumbBinding((ConstraintLayout) rootView, breadcrumbHeader, binding_contentBinding);
        }
        // This is reached only through break; id holds whichever of breadcrumbHeader or stealthBar
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
