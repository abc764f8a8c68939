/*
 * Binds a row made of a title text and two images, found by id under a given view. The search
 * order is itemText, then icon1, then resetIcon, and bind throws a NullPointerException naming the
 * first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

/**
 * Title with two ImageViews; icon1 and resetIcon bind by argument order only.
 */
public final class TitleIconsBinding {
    public final TextView itemText;
    public final ImageView icon1;
    public final ImageView resetIcon;

    /**
     * The title argument is stored as itemText, the field named after its lookup id.
     */
    public TitleIconsBinding(TextView title, ImageView icon1, ImageView resetIcon) {
        this.itemText = title;
        this.icon1 = icon1;
        this.resetIcon = resetIcon;
    }

    @NonNull
    public static TitleIconsBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. For example, with resetIcon missing, itemText and
        // icon1 are found, id ends as R.id.resetIcon, and that entry is reported.
        int id;
        missingId: {
            id = R.id.itemText;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.icon1;
            ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }
            id = R.id.resetIcon;
            ImageView resetIcon = ViewBindings.findChildViewById(rootView, id);
            if (resetIcon == null) {
                break missingId;
            }
            return new TitleIconsBinding(title, icon1, resetIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
