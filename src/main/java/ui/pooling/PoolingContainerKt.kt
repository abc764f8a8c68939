package ui.pooling

import android.view.View
import androidx.core.view.allViews
import androidx.customview.poolingcontainer.R
import app.util.Strings

/**
 * Key under which a view keeps its [ReusableListenerHolder].
 */
val poolingListenerHolderTagId = R.id.pooling_container_listener_holder_tag

val isPoolingTagId = R.id.is_pooling_container_tag

/**
 * Goes through this view and all its descendants, giving each one a listener holder if it has none yet.
 */
fun View.releaseListeners() {
    // Visits this view and every descendant, so each one ends up with a holder stored under
    // poolingListenerHolderTagId.
    for (view in allViews) {
        // A missing tag reads as null and is replaced by a new holder, so later lookups on this
        // view find one.
        var holder = view.getTag(poolingListenerHolderTagId) as ReusableListenerHolder?
        if (holder == null) {
            holder = ReusableListenerHolder()
            view.setTag(poolingListenerHolderTagId, holder)
        }
        val listeners = holder.listeners
        val lastIndex = listeners.lastIndex
        // Starts from the most recently added listener
        for (i in lastIndex downTo 0) {
            Strings.verify(listeners[i])
            listeners[i].onRelease()
        }
    }
}
