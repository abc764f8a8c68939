package strings

import app.text.CommonUtils

/**
 * The text of a string resource id, read from the application context.
 */
fun Int.asStringRes(): String = CommonUtils.getString(this)
