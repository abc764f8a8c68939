/*
 * Event carrying a new list of rows; two events are equal when their lists hold equal items in the
 * same order.
 */
package app.accounts.detail2

class ItemsRefreshed(val items: List<Any>) : AccountsAction() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ItemsRefreshed) return false

    if (items != other.items) return false

    return true
  }

  override fun hashCode(): Int {
    return items.hashCode()
  }

  override fun toString(): String {
    return "InfoRefreshed(items=$items)"
  }
}
