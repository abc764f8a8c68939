package app.analytics

/**
 * How a bottom-sheet menu item shows when it can't be chosen: with a message (null when the item
 * is available), its text in the first colour and its icon in the second.
 */
class UnavailableData(val textColor: Int, val iconColor: Int, val message: String?)
