/*
 * Base DrawerListener with empty slide and state callbacks, so subclasses override only the ones
 * they use.
 */
package drawer;

import android.view.View;

public abstract class DrawerListenerAdapter implements DrawerListener{


    public DrawerListenerAdapter() {
    }

    public void onDrawerSlide(View drawerView, float slideOffset) {
    }


    public void onDrawerStateChanged(int newState) {
    }
}
