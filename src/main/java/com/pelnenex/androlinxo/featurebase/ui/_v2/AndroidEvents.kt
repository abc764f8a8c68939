/*
 * Groups Android-side contracts: objects a holder exposes (fragment manager, context), a bottom
 * tab change callback and lifecycle callbacks.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2

import android.content.Context
import androidx.fragment.app.FragmentManager

interface AndroidEvents {
    interface Objects {
        var supportFragment: FragmentManager?
        var context: Context
    }

    interface BottomNavigationView {
        fun onBottomNavigationTabChange()
    }

    interface ActivityLifecycle {
        /**
         * Empty default bodies let an implementer override only the callbacks it needs.
         */
        fun onResume() {}
        fun onPause() {}
        fun onBackPressed() {}
        fun onActivityResult(resultCode: Int) {}
    }


}
