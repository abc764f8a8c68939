/*
 * Binds a RelativeLayout screen with a forward button, a text input, a nested header binding and a
 * message text. bind finds each child by id and builds the header through
 * MessageTitleBinding.bind. It throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.buttons.SmallNextButton;

public final class NextInputBinding {
    public final SmallNextButton btForward;
    public final AppCompatEditText input;
    public final MessageTitleBinding header;
    public final TextView message;

    public NextInputBinding(RelativeLayout root, SmallNextButton nextButton, AppCompatEditText input, MessageTitleBinding included, TextView message) {
        this.btForward = nextButton;
        this.input = input;
        this.header = included;
        this.message = message;
    }

    @NonNull
    public static NextInputBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the throw after the labeled block can name the view
        // that was not found.
        int id;
        missingId: {
            id = R.id.btForward;
            SmallNextButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            id = R.id.input;
            AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.header;
            // The header is fetched as a plain View because it is passed to
            // MessageTitleBinding.bind instead of being stored directly.
            View included = ViewBindings.findChildViewById(rootView, id);
            if (included == null) {
                break missingId;
            }
            // This nested bind runs before message is looked up, so any exception it raises
            // propagates ahead of the message check.
            MessageTitleBinding binding_included = MessageTitleBinding.bind(included);
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            return new NextInputBinding((RelativeLayout) rootView, nextButton, input, binding_included, message);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
