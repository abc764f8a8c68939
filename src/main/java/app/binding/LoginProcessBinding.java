/*
 * Inflates the login-process activity layout and binds it. The header, the secure-connection
 * header and the stealth bar are kept, while the fragment container and the status bar are only
 * checked for presence. The secure-connection header is also checked for its image and text
 * children before it is wrapped in a ConstraintLayoutHolder. Any missing view ends in a
 * NullPointerException naming its resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.header.LoginProcessHeaderLayout;


public final class LoginProcessBinding {
    public final RelativeLayout root;
    public final LoginProcessHeaderLayout header;
    public final ConstraintLayoutHolder secureConnection;
    public final SecureMessageHolder stealthBar;

    public LoginProcessBinding(RelativeLayout root, LoginProcessHeaderLayout header, ConstraintLayoutHolder secureConnection, SecureMessageHolder stealthBar) {
        this.root = root;
        this.header = header;
        this.secureConnection = secureConnection;
        this.stealthBar = stealthBar;
    }

    public static LoginProcessBinding inflate(LayoutInflater inflater) {
        // With attachToRoot false, the returned view is the layout's own root and is not attached
        // to anything. It must be a RelativeLayout for the cast further down.
        View inflate = inflater.inflate(R.layout.loginprocess_activity, null, false);
        // i always holds the id of the view being looked up, so a missing one can be reported
        int i = R.id.customHeader;
        LoginProcessHeaderLayout loginProcessHeaderLayout = (LoginProcessHeaderLayout) ViewBindings.findChildViewById(inflate, i);
        // The assignment inside the condition updates i only when the header exists. A missing
        // header therefore reports customHeader, and a missing fragment container reports
        // flFragment. That container is required but not stored.
        if (loginProcessHeaderLayout != null && (((FrameLayout) ViewBindings.findChildViewById(inflate, (i = R.id.flFragment))) != null)) {
            RelativeLayout relativeLayout = (RelativeLayout) inflate;
            i = R.id.secureConnectionHeader;
            View findViewByIdInChildren = ViewBindings.findChildViewById(inflate, i);
            if (findViewByIdInChildren != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) findViewByIdInChildren;
                // A separate id tracks the two inner lookups. These search the secure-connection
                // header's children rather than the whole layout, and the throw below names
                // whichever of the two was absent.
                int id = R.id.ivSecure;
                if (((ImageView) ViewBindings.findChildViewById(findViewByIdInChildren, id)) == null || ((TextView) ViewBindings.findChildViewById(findViewByIdInChildren, (id = R.id.tvConnectionSecureMessage))) == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(findViewByIdInChildren.getResources().getResourceName(id)));
                }
                ConstraintLayoutHolder constraintLayoutHolder = new ConstraintLayoutHolder(constraintLayout);
                i = R.id.statusBar;
                // statusBar is likewise required but not stored. The reused variable carries the
                // stealthBar view into SecureMessageHolder.bind.
                if (((FrameLayout) ViewBindings.findChildViewById(inflate, i)) != null && (findViewByIdInChildren = ViewBindings.findChildViewById(inflate, (i = R.id.stealthBar))) != null) {
                    return new LoginProcessBinding(relativeLayout, loginProcessHeaderLayout, constraintLayoutHolder, SecureMessageHolder.bind(findViewByIdInChildren));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
