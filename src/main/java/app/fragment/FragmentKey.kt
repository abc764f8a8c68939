/*
 * A parcelable key that builds its fragment through createFragment and stores itself under "KEY"
 * in that fragment's arguments, keeping any arguments already set.
 */
package app.fragment

import android.os.Bundle
import android.os.Parcel
import paperparcel.PaperParcelable

abstract class FragmentKey(var fragmentTag: String): PaperParcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    fun newFragment(): KeyedFragment {
        val fragment = createFragment()
        val args = fragment.arguments ?: Bundle()
        // KeyedFragment.getKey reads this same "KEY" entry back.
        args.putParcelable("KEY", this)
        fragment.arguments = args
        return fragment
    }

    abstract fun createFragment(): KeyedFragment
}
