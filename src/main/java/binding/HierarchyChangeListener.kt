package binding

import android.view.View
import android.view.ViewGroup
import com.squareup.coordinators.Binding
import com.squareup.coordinators.Coordinator

/**
 * Binds each child added to a container to the coordinator that the provider gives for it, so the
 * coordinator is attached while the child is in the window; a child without one stays unbound.
 */
class HierarchyChangeListener(private val provider: (View) -> Coordinator?) : ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(parent: View, child: View) {
        val coordinator = provider(child) ?: return
        val binding = Binding(coordinator, child)
        child.addOnAttachStateChangeListener(binding)
        if (child.isAttachedToWindow) {
            binding.onViewAttachedToWindow(child)
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {
    }
}
