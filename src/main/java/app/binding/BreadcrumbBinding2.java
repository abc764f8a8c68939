/*
 * Pairs a BreadcrumbHeaderLayout with a SecureMessageHolder for a header area. Both come from the
 * caller through the constructor, which does no lookups or checks.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.header.BreadcrumbHeaderLayout;

public final class BreadcrumbBinding2 {
    public final BreadcrumbHeaderLayout breadcrumbHeader;
    public final SecureMessageHolder stealthBar;

    public BreadcrumbBinding2(ConstraintLayout root, BreadcrumbHeaderLayout header, SecureMessageHolder stealthBar) {
        this.breadcrumbHeader = header;
        this.stealthBar = stealthBar;
    }
}
