/*
 * Wraps any single View as root, with no type cast or lookup.
 */
package app.binding;

import android.view.View;

public final class PlainViewBinding {
    public final View root;

    public PlainViewBinding(View root) {
        this.root = root;
    }
}
