package app.transition

import androidx.fragment.app.Fragment
import androidx.fragment.app.t_2
import androidx.fragment.app.y_2
import biometric.BankServiceCallback

/**
 * 观察子 Fragment 的视图，映射到对应 entry。
 */
internal class TransitionListener(
    private val state: BankServiceCallback,
    private val owner: AdditionalInformationAction
) : y_2 {

    override fun Code(fragmentManager: t_2, fragment: Fragment) {
        // findLast takes the newest entry sharing this tag; with no match, nothing below runs.
        val entry = state.backStack.flow.value.findLast {
            it.tag == fragment.tag
        }
        if (AdditionalInformationAction.isLoggingEnabled()) {
            fragment.toString()
            entry.toString()
            owner.debugState.toString()
        }
        if (entry != null) {
            fragment.viewLifecycleOwnerLiveData.observe(
                fragment,
                FunctionObserver {
                    // Null arrives when the view is destroyed; only a created view is reported.
                    if (it != null) {
                        owner.onFragmentViewCreated(fragment, entry)
                    }
                }
            )

            fragment.lifecycle.Code(owner.lifecycleObserver)

            owner.bindFragment(
                fragment = fragment,
                entry = entry,
                state = state
            )
        }
    }
}
