/*
 * Fragment base that reads back the key stored by FragmentKey.newFragment and runs
 * FragmentInjector before the platform attach.
 */
package app.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import app.account4.FragmentInjector

open class KeyedFragment : Fragment() {

    fun <T : FragmentKey> getKey(): T? {
        return arguments?.getParcelable("KEY")
    }

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

}
