/*
 * On each fragment attach, finds the back-stack entry with the same tag and, if there is one,
 * hooks the fragment's view and lifecycle to the owner. Fragments with no matching entry are left
 * alone.
 */
package app.transition

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import biometric.BankServiceCallback

/**
 * 观察子 Fragment 的视图，映射到对应 entry。
 */
internal class TransitionListener(
    private val state: BankServiceCallback,
    private val owner: AdditionalInformationAction
) : FragmentOnAttachListener {

    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        // If several entries share the tag, findLast picks the newest one.
        val entry = state.backStack.flow.value.findLast {
            it.tag == fragment.tag
        }
        if (AdditionalInformationAction.isLoggingEnabled()) {
            fragment.toString()
            entry.toString()
            owner.debugState.toString()
        }
        if (entry != null) {
            // The observer is tied to the fragment's lifecycle. Null values, which are emitted
            // once the view is destroyed, are skipped.
            fragment.viewLifecycleOwnerLiveData.observe(
                fragment,
                FunctionObserver {
                    if (it != null) {
                        owner.onFragmentViewCreated(fragment, entry)
                    }
                }
            )

            fragment.lifecycle.addObserver(owner.lifecycleObserver)

            owner.bindFragment(
                fragment = fragment,
                entry = entry,
                state = state
            )
        }
    }
}
