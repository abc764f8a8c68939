/*
 * Holds the views of a detail screen: a text input, several buttons, scrolling content and a
 * nested MessageTitleBinding header. All of them are handed in through the constructor, with no
 * lookups.
 */
package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;
import com.pelnenex.androlinxo.platypus3000.buttons.SmallNextButton;

public final class DetailScreenBinding {
    public final RelativeLayout root;
    public final SmallNextButton nextButton;
    public final Button button;
    public final SmallButton smallButton;
    public final LinearLayout container;
    public final AppCompatEditText input;
    public final MessageTitleBinding included;
    public final ScrollView scrollView;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * The second RelativeLayout argument is the one stored as root. textView1, textView2,
     * titleView and subtitleView are four TextView arguments matched only by position, so a
     * reordered call still compiles but puts texts in the wrong fields. The three button arguments
     * have different types and cannot be swapped silently.
     */
    public DetailScreenBinding(RelativeLayout rootView, RelativeLayout root, SmallNextButton nextButton, Button button, SmallButton smallButton, LinearLayout container, AppCompatEditText input, MessageTitleBinding included, ScrollView scrollView, TextView textView1, TextView textView2, TextView titleView, TextView subtitleView) {
        this.root = root;
        this.nextButton = nextButton;
        this.button = button;
        this.smallButton = smallButton;
        this.container = container;
        this.input = input;
        this.included = included;
        this.scrollView = scrollView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
