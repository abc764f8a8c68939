/*
 * Event carrying a URL for the professional widget; two instances are equal and hash alike exactly
 * when their URL strings are equal.
 */
package app.accounts.detail2

class LaunchProfessionalWidget(val url: String) : AccountsAction() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LaunchProfessionalWidget) return false

    if (url != other.url) return false

    return true
  }

  override fun hashCode(): Int {
    return url.hashCode()
  }

  override fun toString(): String {
    return "LaunchProfessionalWidget(url=$url)"
  }
}
