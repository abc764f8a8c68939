package components

import android.view.View

/**
 * The logic behind one screen view of the v2 workflows: ViewFactory makes it for the view of a
 * screen, and it is attached to that view while the view is in the window.
 */
abstract class ComponentBase {

    open fun attach(view: View) {
    }

    open fun detach(view: View) {
    }
}
