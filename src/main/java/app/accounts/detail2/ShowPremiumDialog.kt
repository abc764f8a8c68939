package app.accounts.detail2

import sentinels.PremiumDialogType

/**
 * Equality and hash use only type. Type is always CHECK_ASSETS, so every instance equals every other.
 */
class ShowPremiumDialog : AccountsAction() {
  val type = PremiumDialogType.CHECK_ASSETS

  override fun toString(): String {
    return "ShowPremiumDialog(type=$type)"
  }

  override fun hashCode(): Int {
    return type.hashCode()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as ShowPremiumDialog

    if (type != other.type) return false

    return true
  }
}
