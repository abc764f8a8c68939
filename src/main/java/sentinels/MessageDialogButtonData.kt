/*
 * Holds a button's label, click action and optional button type.
 */
package sentinels

data class MessageDialogButtonData(val text: String, val action: Clickable?, val buttonType: Marker?)
