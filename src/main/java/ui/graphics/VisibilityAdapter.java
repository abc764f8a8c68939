/*
 * Abstract base that joins the t_2 and static_ interfaces to a mutable alignment code, and
 * subclasses supply offsets, slides, values, listeners and a label. The defaults leave views in
 * place: the gone position is the view's current translation and adjustPosition returns its input.
 * Code, reset and onAnimationCancel do nothing.
 */
package ui.graphics;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.t_2;
import androidx.transition.static_;

import grid.layout.internal.Bounds;
import listener.Listener;

public abstract class VisibilityAdapter implements t_2, static_ {

    public int alignment;
    public abstract int measureOffset(int value, View view);
    public abstract void applyValues(Object o);
    public abstract void setListener(Listener listener);
    public Bounds createState() {
        return new Bounds();
    }
    public abstract int computeSlide(View view, int first, int second);

    public int adjustPosition(int position, int dispSize) {
        return position;
    }
    @Override
    public void Code() {

    }
    @Override
    public float getGoneX(ViewGroup sceneRoot, View view) {
        return view.getTranslationX();
    }
    @Override
    public float getGoneY(ViewGroup sceneRoot, View view) {
        return view.getTranslationY();
    }
    public void reset() {
        // nop
    }

    public VisibilityAdapter(int getAlignment) {
        this.alignment = getAlignment;
    }

    // Any value other than 5 is stored as 4.
    public VisibilityAdapter(int getAlignment, int ignored) {
        this(getAlignment != 5 ? 4 : 5);
    }
    public abstract String getLabel();
    @Override // Object
    public String toString() {
        // Only alignment 3 gives the labelled form, "Alignment:" followed by getLabel(). The
        // two-argument constructor stores only 4 or 5, so that form needs the one-argument
        // constructor or a later write to alignment.
        if (alignment != 3)
            return super.toString();
        return "Alignment:" + getLabel();
    }
    @Override
    public void onAnimationCancel() {
        /*
         nop
         */
    }
}
