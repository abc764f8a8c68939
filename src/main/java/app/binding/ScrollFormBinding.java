/*
 * Binds a scrolling password form on a RelativeLayout. bind looks up a forward button, a password
 * input, a nested header, a scroll view, an acceptance switch and three texts by id, then passes
 * them to the constructor. The header child becomes a MessageTitleBinding through its own bind. A
 * missing child stops the lookups and raises a NullPointerException naming that child's id.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.buttons.SmallNextButton;

public final class ScrollFormBinding {
    public final SmallNextButton btForward;
    public final AppCompatEditText etPassword;
    public final MessageTitleBinding header;
    public final ScrollView scrollView;
    public final SwitchCompat swAcceptCgu;
    public final TextView tvAcceptCgu;
    public final TextView tvError;
    public final TextView tvRule;

    /**
     * tvAcceptCgu to tvRule are positional same-typed arguments; a swap compiles and binds the
     * wrong text.
     */
    public ScrollFormBinding(RelativeLayout root, SmallNextButton nextButton, AppCompatEditText input, MessageTitleBinding included, ScrollView scrollView, SwitchCompat toggle, TextView tvAcceptCgu, TextView tvError, TextView tvRule) {
        // Constructor parameter names differ from the fields: nextButton is stored as btForward,
        // input as etPassword, included as header, and toggle as swAcceptCgu.
        this.btForward = nextButton;
        this.etPassword = input;
        this.header = included;
        this.scrollView = scrollView;
        this.swAcceptCgu = toggle;
        this.tvAcceptCgu = tvAcceptCgu;
        this.tvError = tvError;
        this.tvRule = tvRule;
    }

    @NonNull
    public static ScrollFormBinding bind(@NonNull View rootView) {
        // id is set before each search, so it holds the id of the lookup in progress. A break
        // therefore leaves the failing id for the throw.
        int id;
        missingId: {
            id = R.id.btForward;
            SmallNextButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            id = R.id.etPassword;
            AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.header;
            // Fetched as a plain View because MessageTitleBinding.bind receives it. That nested
            // bind runs before scrollView is searched, so its exceptions surface ahead of the five
            // remaining checks.
            View included = ViewBindings.findChildViewById(rootView, id);
            if (included == null) {
                break missingId;
            }
            MessageTitleBinding binding_included = MessageTitleBinding.bind(included);
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.swAcceptCgu;
            SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }
            id = R.id.tvAcceptCgu;
            TextView tvAcceptCgu = ViewBindings.findChildViewById(rootView, id);
            if (tvAcceptCgu == null) {
                break missingId;
            }
            id = R.id.tvError;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }
            id = R.id.tvRule;
            TextView tvRule = ViewBindings.findChildViewById(rootView, id);
            if (tvRule == null) {
                break missingId;
            }
            return new ScrollFormBinding((RelativeLayout) rootView, nextButton, input, binding_included, scrollView, toggle, tvAcceptCgu, tvError, tvRule);
        }
        // Example: if only tvError is missing, six lookups succeed, id ends as R.id.tvError, and
        // the message names that entry. tvRule is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
