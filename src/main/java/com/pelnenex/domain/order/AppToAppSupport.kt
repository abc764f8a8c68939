/*
 * Lists the two mobile platforms, Android and iOS, for app-to-app support.
 */
package com.pelnenex.domain.order

enum class AppToAppSupport {
    ANDROID,
    IOS
}
