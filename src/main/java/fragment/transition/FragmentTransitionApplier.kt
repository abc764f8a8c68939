/*
 * Turns a navigation state change into one fragment transaction on the given container. The
 * direction picks the slide animations. Each fragment from the previous keys is detached if its
 * key stays in the new list, or removed if not. Of the new keys only the last is shown, by
 * attaching or adding its fragment, and the rest are detached. Fragments are found by tag, so each
 * key's fragmentTag must be unique in the manager.
 */
package fragment.transition

import androidx.fragment.app.FragmentManager
import app.backstack.StateChange
import com.pelnenex.androlinxo.featurebase.R

class FragmentTransitionApplier(
        private val fragmentManager: FragmentManager,
        private val containerId: Int,
) {

    fun applyStateChange(stateChange: StateChange) {
        val transaction = fragmentManager.beginTransaction()
        // -1 is a backward navigation, 1 a forward one
        when (stateChange.direction) {
            -1 -> {
                transaction.setCustomAnimations(
                        R.anim.slide_in_from_left,
                        R.anim.slide_out_to_right,
                        R.anim.slide_in_from_left,
                        R.anim.slide_out_to_right
                )
            }
            1 -> {
                transaction.setCustomAnimations(
                        R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left,
                        R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left
                )
            }
        }

        val previousKeyList = StateChange.keysOf(stateChange.previousKeys)
        val newKeyList = StateChange.keysOf(stateChange.newKeys)

        previousKeyList.keys.forEach { fragmentKey ->
            val previousFragment = fragmentManager.findFragmentByTag(fragmentKey.fragmentTag)
            if (previousFragment != null) {
                // Detaching keeps a fragment that is still on the stack in the manager, while
                // remove drops one that left the stack.
                if (newKeyList.keys.contains(fragmentKey)) {
                    if (!previousFragment.isDetached) transaction.detach(previousFragment)
                } else {
                    transaction.remove(previousFragment)
                }
            }
        }

        newKeyList.keys.forEach { fragmentKey ->
            val fragment = fragmentManager.findFragmentByTag(fragmentKey.fragmentTag)
            // The isDetached checks read each fragment's state before this transaction runs, not
            // the detach queued by the loop above.
            if (fragmentKey == stateChange.newKeys[stateChange.newKeys.size - 1]) {
                if (fragment != null) {
                    if (fragment.isDetached) transaction.attach(fragment)
                } else {
                    transaction.add(containerId, fragmentKey.newFragment(), fragmentKey.fragmentTag)
                }
            } else {
                if (fragment != null && !fragment.isDetached) transaction.detach(fragment)
            }
        }
        transaction.commit()
    }
}
