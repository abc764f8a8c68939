/*
 * Loaded variant of AispOptionsState that holds the options and prints a shorter toString.
 */
package app.settings.accounts

import app.peltatix.AppToAppOptions

data class AppToAppOptionsLoaded(
    val appToAppOptions: AppToAppOptions
) : AispOptionsState() {
    override fun toString(): String = "Loaded(appToAppOptions=$appToAppOptions)"
}
