/*
 * Binds the single information TextView below a root view and exposes it as messageTextView.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;


public final class InformationBinding {

    /**
     * This holds the view found under the ID informationTextView.
     */
    public final TextView messageTextView;

    public InformationBinding(@NonNull TextView informationText) {
        this.messageTextView = informationText;
    }

    @NonNull
    public static InformationBinding bind(@NonNull View rootView) {
        // The only required ID is informationTextView; if it is absent, bind throws
        // NullPointerException with that ID's resource name.
        int id = R.id.informationTextView;
        TextView informationText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (informationText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        RelativeLayout rootLayout = (RelativeLayout) rootView;
        return new InformationBinding(informationText);
    }
}
