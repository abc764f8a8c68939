package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.header.LoginProcessHeaderLayout;

import app.account.calc.MiscUtils;

/**
 * Views of loginprocess_activity. Obtain them through inflate, which throws if any required view
 * is absent.
 */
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
        View inflate = inflater.inflate(R.layout.loginprocess_activity, null, false);
        // i always holds the id of the view being looked up, so a missing one can be reported
        int i = R.id.customHeader;
        LoginProcessHeaderLayout loginProcessHeaderLayout = (LoginProcessHeaderLayout) MiscUtils.findViewByIdInChildren(i, inflate);
        // flFragment must exist but is not kept. Assigning i inside the condition leaves it naming
        // that id if the lookup fails.
        if (loginProcessHeaderLayout != null && (((FrameLayout) MiscUtils.findViewByIdInChildren((i = R.id.flFragment), inflate)) != null)) {
            RelativeLayout relativeLayout = (RelativeLayout) inflate;
            i = R.id.secureConnectionHeader;
            View findViewByIdInChildren = MiscUtils.findViewByIdInChildren(i, inflate);
            if (findViewByIdInChildren != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) findViewByIdInChildren;
                // These two children are searched within the header only, and id, not i, names the
                // missing one in the message.
                int id = R.id.ivSecure;
                if (((ImageView) MiscUtils.findViewByIdInChildren(id, findViewByIdInChildren)) == null || ((TextView) MiscUtils.findViewByIdInChildren((id = R.id.tvConnectionSecureMessage), findViewByIdInChildren)) == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(findViewByIdInChildren.getResources().getResourceName(id)));
                }
                ConstraintLayoutHolder constraintLayoutHolder = new ConstraintLayoutHolder(constraintLayout);
                i = R.id.statusBar;
                // statusBar is likewise required but not stored. The reused variable carries the
                // stealthBar view into SecureMessageHolder.bind.
                if (((FrameLayout) MiscUtils.findViewByIdInChildren(i, inflate)) != null && (findViewByIdInChildren = MiscUtils.findViewByIdInChildren((i = R.id.stealthBar), inflate)) != null) {
                    return new LoginProcessBinding(relativeLayout, loginProcessHeaderLayout, constraintLayoutHolder, SecureMessageHolder.bind(findViewByIdInChildren));
                }
            }
        }
        // Reached when any outer lookup returned null; i then holds the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
