/*
 * Holds an owner and an activity in a VisibilityAdapter constructed with the value 7.
 */
package feedback2;

import ui.graphics.VisibilityAdapter;

public final class ArticleLoadTask extends VisibilityAdapter {
    public final Object owner;
    public final Object activity;

    public ArticleLoadTask(final int i, final Object owner, final Object activity) {
        super(7);
        this.owner = owner;
        this.activity = activity;
    }
}
