/*
 * Holds a user repository; perform returns null without reading it.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases

import user.UserRepository

class UserPropertyProAccount {
    lateinit var userRepository: UserRepository

    fun perform(): Boolean? =
        null
}
