/*
 * Inflates and binds a header layout that holds two TextViews. inflate creates the view and passes
 * it to bind. bind finds firstText and secondText by id and throws a NullPointerException naming
 * the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

public final class SplitTextBinding {
    public final TextView firstText;
    public final TextView secondText;

    public SplitTextBinding(TextView firstText, TextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    public static SplitTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params during inflation, while attachment is done explicitly
        // below. With attachToParent true, parent is dereferenced and must be non-null.
        View root = inflater.inflate(R.layout.analysis_header_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplitTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.firstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }
            id = R.id.secondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }
            // If firstText is missing, secondText is never searched and the message names
            // firstText.
            return new SplitTextBinding(firstText, secondText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
