/*
 * Binds two TextViews found by id under a given view. If either is missing, bind throws a
 * NullPointerException with the resource name of the first one not found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

public final class TextPairBinding {
    public final TextView accountTypeTextView;
    public final TextView secondText;

    /**
     * The first argument is stored as accountTypeTextView, matching the R.id.accountTypeTextView
     * lookup in bind. Both arguments are TextView, so swapping them still compiles.
     */
    public TextPairBinding(TextView firstText, TextView secondText) {
        this.accountTypeTextView = firstText;
        this.secondText = secondText;
    }

    @NonNull
    public static TextPairBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the throw after the block names the view that was
        // absent.
        int id;
        missingId: {
            id = R.id.accountTypeTextView;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }
            id = R.id.secondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }
            return new TextPairBinding(firstText, secondText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
