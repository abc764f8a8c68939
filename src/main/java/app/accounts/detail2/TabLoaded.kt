/*
 * An action delivering a tab's items and a scroll position, which defaults to the first item (0).
 */
package app.accounts.detail2

data class TabLoaded(val items: List<Any>, val positionToScroll: Int = 0) : AccountsAction()
