/*
 * Binds a clickable ConstraintLayout root and the amount text inside it. bind either returns the
 * binding or throws NullPointerException naming the missing view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

public final class AppCompatTextBinding {

    public final AppCompatTextView amountTextView;
    public final ConstraintLayout clickableConstraintLayout;

    public AppCompatTextBinding(@NonNull AppCompatTextView textView,
            @NonNull ConstraintLayout rootView) {
        this.amountTextView = textView;
        this.clickableConstraintLayout = rootView;
    }

    @NonNull
    public static AppCompatTextBinding bind(@NonNull View rootView) {
        int id;
        // In this labeled block, break jumps past the return to the shared throw, with id still
        // holding the ID that failed.
        missingId: {
            id = R.id.amountTextView;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // The root itself is cast, so a root that is not a ConstraintLayout throws
            // ClassCastException even when the text was found.
            return new AppCompatTextBinding(textView, (ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
