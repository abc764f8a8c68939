/*
 * Data holder for app-to-app options, typed as a MiscUtils subclass.
 */
package app.accountdetail

import app.account.calc.MiscUtils
import app.peltatix.AppToAppOptions

data class Loaded(val appToAppOptions: AppToAppOptions) : MiscUtils()
