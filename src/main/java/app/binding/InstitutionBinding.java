/*
 * Binds a ConstraintLayout row holding a name TextView and two ImageViews, found by the IDs
 * fiName, ivNext and logoImageView. bind throws NullPointerException naming the first absent ID,
 * and only then casts the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;


public final class InstitutionBinding {

    public final ConstraintLayout rootLayout;
    public final TextView nameText;
    public final ImageView nextImage;
    public final ImageView logoImage;

    public InstitutionBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView nameText, @NonNull ImageView nextImage,
            @NonNull ImageView logoImage) {
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.nextImage = nextImage;
        this.logoImage = logoImage;
    }

    @NonNull
    public static InstitutionBinding bind(@NonNull View rootView) {
        // Field names differ from IDs: fiName fills nameText, ivNext fills nextImage and
        // logoImageView fills logoImage.
        int id = R.id.fiName;
        // Each find is checked right away, so a layout missing both ivNext and logoImageView
        // reports ivNext.
        TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.ivNext;
        ImageView nextImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (nextImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.logoImageView;
        ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (logoImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root is cast only after all three children are found, so a wrong root type surfaces
        // as ClassCastException rather than as a missing-view error.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        return new InstitutionBinding(rootLayout, nameText, nextImage, logoImage);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
