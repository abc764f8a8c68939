package app.binding;

import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;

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
}
