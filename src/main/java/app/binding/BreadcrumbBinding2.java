package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.header.BreadcrumbHeaderLayout;

/**
 * Breadcrumb header plus navigation bar. The ConstraintLayout root argument is not kept.
 */
public final class BreadcrumbBinding2 {
    public final BreadcrumbHeaderLayout header;
    public final SecureMessageHolder stealthBar;

    public BreadcrumbBinding2(ConstraintLayout root, BreadcrumbHeaderLayout header, SecureMessageHolder stealthBar) {
        this.header = header;
        this.stealthBar = stealthBar;
    }
}
