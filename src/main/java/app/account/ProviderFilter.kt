/*
 * Builds the AccountInfo rows shown for a provider list, optionally narrowed by a search query and
 * a country code. rebuild fills itemsByName, keyed by display name so that the first item added
 * under a name wins, then sorts the keys into sortedNames. Callers set query or countryFilter and
 * then call rebuild again, because the build run from init has both null. Without a query,
 * providers that have a branch are gathered under a GroupItem of their name; with a query, each
 * matching provider becomes its own ProviderItem. findItemById then resolves an id against the
 * rows built.
 */
package app.account

import java.text.Normalizer
import com.pelnenex.domain.provider.Provider
import java.util.Locale
import java.util.regex.Pattern

class ProviderFilter(val providers: List<Provider>?) {
    var query: String? = null
    var countryFilter: String? = null
    /**
     * Insertion-ordered map from display name to row; the display order comes from sortedNames.
     */
    val itemsByName = LinkedHashMap<String, AccountInfo>()

    var sortedNames = ArrayList<String>()

    init {
        rebuild()
    }

    fun addItem(item: AccountInfo) {
        // A duplicate name is ignored, so the first item added under a name is kept; rebuild
        // relies on this to drop a ProviderItem whose name already belongs to a GroupItem.
        if (!itemsByName.containsKey(item.getName())) {
            itemsByName[item.getName()] = item
        }
    }

    /**
     * Scans every item and keeps the last match, not the first. A provider found inside a group
     * comes back as a new ProviderItem named after the provider, not as a stored object.
     */
    fun findItemById(fid: String): AccountInfo? {
        var found: AccountInfo? = null
        itemsByName.values.forEach {
            val id = it.getId()
           if(id != null && id == fid) {
               found = it
           }else if(it.isSelected() && it is GroupItem){
               it.children.forEach {
                   if(it.id == fid) {
                       found = ProviderItem(it, it.name)
                   }
               }
           }
        }
       return found
    }

    fun addToGroup(provider: Provider, groupName: String) {
        if( itemsByName.containsKey(groupName)) {
            (itemsByName[groupName] as? GroupItem)?.let {
                it.children.add(provider)
                // Children are kept in Provider's natural order after each insertion.
                it.children.sort()
            }
        }

    }

    fun rebuild() {
        itemsByName.clear()

        // Each word of the query must appear, in order, anywhere in the searched text.
        val tmp = query?.let {
            // An empty query is treated like no query: tmp stays null and the grouping path runs.
            if (it.isNullOrEmpty()) {
                null
            } else {

                // Example: "Crédit Ag" becomes the words credit and ag and the pattern
                // .*\Qcredit\E.*\Qag\E.*, which matches "credit agricole paris" but not "ag
                // credit".
                val strings = removeAccents(query ?: "").lowercase(Locale.FRANCE)
                    .trim { c -> c <= ' ' }.split(" ".toRegex()).dropLastWhile { p -> p.isEmpty() }

                ".*${strings.joinToString(".*") { p -> Pattern.quote(p) }}.*"
            }
        }

        providers?.forEach {

            if (tmp == null) {
                if (countryFilter != null) {
                    if (it.countryCode == countryFilter) {
                        // A provider with a branch gets a GroupItem under its name. Its own
                        // ProviderItem, added just after, is then skipped by addItem because the
                        // name is already taken.
                        if (it.branchName.isNotEmpty()) {
                            addItem(
                                GroupItem(
                                    it.name,
                                    it.logoUrl,
                                    it.countryCode
                                )
                            )
                            addToGroup(it, it.name)
                        }
                        addItem(ProviderItem(it, it.name))
                    }
                } else {
                    if (it.branchName.isNotEmpty()) {
                        addItem(GroupItem(it.name, it.logoUrl, it.countryCode))
                        addToGroup(it, it.name)
                    }
                    addItem(ProviderItem(it, it.name))
                }
            } else {
                // s is the displayed name (name plus branch). s2 also appends baseUrl, so a query
                // can match the URL without the URL showing in the row.
                var s = it.name
                var s2 = it.name
                if (it.branchName.isNotEmpty()) {
                    s = s + " " + it.branchName
                    s2 = s2 + " " + it.branchName
                }

                if (it.baseUrl.isNotEmpty()) {
                    s2 = s2 + " " + it.baseUrl
                }
                val x = removeAccents(s2)
                // The country filter is checked only after the text matches. Rows are keyed by s,
                // so the branches of one provider stay separate rows instead of being grouped.
                if (x.matches(tmp.toRegex())) {
                    if (countryFilter != null) {
                        if (it.countryCode == countryFilter) {
                            addItem(ProviderItem(it, s))
                        }
                    } else {
                        addItem(ProviderItem(it, s))
                    }
                }
            }
        }
        // Names sort in String natural order, which is case-sensitive: "Zeta" comes before
        // "alpha".
        sortedNames = ArrayList(itemsByName.keys)
        sortedNames.sort()
    }
}

/** "Été" gives "ete": lower case, then the accents dropped (NFD decomposition less its marks). */
private fun removeAccents(name: String): String =
    Normalizer.normalize(name.lowercase(Locale.ROOT), Normalizer.Form.NFD)
        .replace("""[\p{InCombiningDiacriticalMarks}]""".toRegex(), "")
