/*
 * Represents a named group of providers in the account list. Its AccountInfo getters give the
 * group name, the country code as the number and the logo URL as the label; it has no id, type or
 * accounts of its own.
 */
package app.account

import com.pelnenex.domain.provider.Provider

class GroupItem(private val name: String, val logoUrl: String, val countryCode: String?) : AccountInfo {

    val children = ArrayList<Provider>()

    override fun getType(): String? {
        return null
    }

    /**
     * True when the group holds at least one provider; ProviderFilter.findItemById only searches
     * inside groups for which this is true.
     */
    override fun isSelected(): Boolean {
        return children.size > 0
    }

    override fun isUnavailable(): Boolean {
        return false
    }

    override fun getAccounts(): ArrayList<Provider>? {
       return null
    }

    override fun getNumber(): String? {
       return countryCode
    }

    override fun getLabel(): String? {
        return logoUrl
    }

    override fun getId(): String? {
       return null
    }

    override fun getName(): String {
        return name
    }
}
