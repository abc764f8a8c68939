package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.header.BreadcrumbHeaderLayout;

/**
 * A breadcrumb header above the content. The root, the header and the NavigationBarLayout are all
 * required and fixed once the binding is built.
 */
public final class BreadcrumbBinding {

    public final ConstraintLayout rootLayout;
    public final BreadcrumbHeaderLayout breadcrumbHeader;
    public final NavigationBarLayout contentBinding;

    public BreadcrumbBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull BreadcrumbHeaderLayout breadcrumbHeader,
            @NonNull NavigationBarLayout contentBinding) {
        this.rootLayout = rootLayout;
        this.breadcrumbHeader = breadcrumbHeader;
        this.contentBinding = contentBinding;
    }
}
