/*
 * Runs a weakly held callback when the view model is cleared, unless it was already collected.
 */
package app.transition

import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference

internal class TransitionViewModel : ViewModel() {
    lateinit var completeTransition: WeakReference<() -> Unit>

    override fun onCleared() {
        super.onCleared()
        completeTransition.get()?.invoke()
    }
}
