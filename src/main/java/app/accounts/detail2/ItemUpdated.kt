/*
 * Event that replaces the row at position with item; equality and hash use both values, so the
 * same item at another position is a different event.
 */
package app.accounts.detail2

import basemodels.Tagged

class ItemUpdated(val position: Int, val item: Tagged) : AccountsAction() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ItemUpdated) return false

    if (item != other.item) return false
    return position == other.position
  }

  override fun hashCode(): Int {
    var result = item.hashCode()
    result = 31 * result + position.hashCode()
    return result
  }

  override fun toString(): String {
    return "ItemUpdated(item=$item, position=$position)"
  }
}
