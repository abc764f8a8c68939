/*
 * Holds whether a progress dialog is shown and its text.
 */
package sentinels

data class ProgressDialogData(val show : Boolean,
                              val text : String?)
