/*
 * Loading state carrying a list of features of unspecified element type.
 */
package app.loading

data class DisplayLostFeatures(val features : ArrayList<*>) : LoadingState()
