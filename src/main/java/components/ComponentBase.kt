package components

import android.view.View
import com.squareup.coordinators.Coordinator

/**
 * The logic behind one screen view of the v2 workflows: ViewFactory makes it for the view of a
 * screen, and it is attached to that view while the view is in the window.
 */
abstract class ComponentBase : Coordinator() {

    override fun attach(view: View) {
    }

    override fun detach(view: View) {
    }
}
