/*
 * Declares a class built from a map of string pairs, which it does not keep.
 */
package analytics2

import java.util.HashMap

class AnalyticsUserProperties(userProperties: HashMap<String, String>)
