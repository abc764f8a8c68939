/*
 * Wraps a single OneLineCell passed to the constructor, with no lookups.
 */
package app.binding;

import com.pelnenex.androlinxo.platypus3000.onelinecell.OneLineCell;

public final class OneLineCellBinding {
    public final OneLineCell cell;

    public OneLineCellBinding(OneLineCell cell) {
        this.cell = cell;
    }
}
