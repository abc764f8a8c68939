/*
 * Holds a ConstraintLayout root and two TextViews from the constructor. textView1 and textView2
 * share a type and are matched only by position.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoLabelBinding {
    public final ConstraintLayout root;
    public final TextView textView1;
    public final TextView textView2;

    public TwoLabelBinding(ConstraintLayout root, TextView textView1, TextView textView2) {
        this.root = root;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }
}
