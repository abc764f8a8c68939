/*
 * Fluent builder that opens MainPelnenexActivity from another activity: set the activity, an
 * optional bundle, flags and a request code, then call goToMainScreen.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.helpers2.IntentUtils

class MainNavigator {

    class Builder {
        private var activity: Activity? = null

        fun activity(activity: Activity): Builder {
            this.activity = activity
            return this
        }

        private var bundle: Bundle? = null

        fun bundle(bundle: Bundle?): Builder {
            this.bundle = bundle
            return this
        }

        private var flags = 0

        fun flags(flags: Int): Builder {
            this.flags = flags
            return this
        }

        /**
         * Defaults to the NO_REQUEST_CODE sentinel, which selects a plain startActivity instead of
         * a for-result launch.
         */
        private var requestCode = NO_REQUEST_CODE
        fun requestCode(requestCode: Int): Builder {
            this.requestCode = requestCode
            return this
        }

        /**
         * Does nothing when no activity was set.
         */
        fun goToMainScreen() {
            val context = activity
            if (context != null) {
                if (requestCode == NO_REQUEST_CODE) {
                    val bundle = bundle
                    val flags = flags
                    val intent = Intent(context, MainPelnenexActivity::class.java)
                    bundle?.let(intent::putExtras)
                    // Zero leaves the intent's flags untouched; flags apply only to the plain
                    // launch, never to the for-result path, which gets only the bundle and request
                    // code.
                    if (flags != 0) {
                        intent.flags = flags
                    }
                    context.startActivity(intent)
                }
                else
                    IntentUtils.launchActivityForResult(context, MainPelnenexActivity::class.java, requestCode, bundle)
            }
        }
    }

    companion object {
        const val NO_REQUEST_CODE = -1000
    }
}
