/*
 * Abstract ViewGroup base whose only constructor passes a null context to ViewGroup.
 */
package drawer;

import android.view.ViewGroup;

public abstract class DrawerContainer extends ViewGroup {

    protected DrawerContainer() {
        super(null);
    }
}
