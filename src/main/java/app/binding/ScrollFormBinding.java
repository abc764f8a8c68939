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

/**
 * Scrolling form with an input, a toggle and three texts. The RelativeLayout root argument is not
 * retained.
 */
public final class ScrollFormBinding {
    public final SmallNextButton nextButton;
    public final AppCompatEditText input;
    public final MessageTitleBinding included;
    public final ScrollView scrollView;
    public final SwitchCompat toggle;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;

    /**
     * textView1 to textView3 are positional same-typed arguments; a swap compiles and binds the
     * wrong text.
     */
    public ScrollFormBinding(RelativeLayout root, SmallNextButton nextButton, AppCompatEditText input, MessageTitleBinding included, ScrollView scrollView, SwitchCompat toggle, TextView textView1, TextView textView2, TextView textView3) {
        this.nextButton = nextButton;
        this.input = input;
        this.included = included;
        this.scrollView = scrollView;
        this.toggle = toggle;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @NonNull
    public static ScrollFormBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.nextButton;
            SmallNextButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            id = R.id.input;
            AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.included;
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
            id = R.id.toggle;
            SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }
            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }
            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }
            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }
            return new ScrollFormBinding((RelativeLayout) rootView, nextButton, input, binding_included, scrollView, toggle, textView1, textView2, textView3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
