/*
 * Keeps an int kind and two untyped slots whose contents each constructor fixes: kind 12 holds a
 * channel lookup and the expiration converter, kind 7 that converter and a time utility, kind 14 a
 * thread-local and a list, kind 16 an empty insertion-ordered map and a token. The name lookups
 * and collectKeys cast payload to a map keyed by ScopeRegistration, so they fit kind 16.
 * isThemeSelected reads payload as a ThemeProvider and helper as the categories repository, so it
 * needs a holder built with the three-argument constructor.
 */
package app.network

import app.account.model.BankConnection
import app.backstack.ScopeRegistration
import app.categories.CategoriesRepository
import app.categories2.ThemeProvider
import app.channel.ChannelLookup
import app.launch.AppUtils
import app.launch.NoOpConsumer
import com.pelnenex.domain.connection.Channel
import java.util.Collections
import java.util.Date

/**
 * Multi-role holder: [kind] selects how [payload] and [helper] are interpreted. The roles the
 * program reaches stay here: the channel expiration (kind 12), the theme membership checks of the
 * category screens (kinds 8, 9 and the income check), the scope registry of the key backstack
 * (kind 16) and the broadcast record (kind 3). The library internals that R8 had merged in stand
 * in ApiResponseHolderInternals.kt, out of the build.
 */
class ApiResponseHolder {
    /**
     * Only isThemeSelected tests it. There, 8 and 9 choose the exception text and any other value
     * takes the income branch.
     */
    @JvmField
    var kind = 0

    @JvmField
    var payload: Any? = null

    @JvmField
    var helper: Any? = null


    constructor(kind: Int, payload: Any?, helper: Any?) {
        this.kind = kind
        this.payload = payload
        this.helper = helper
    }

    constructor(getChannel: ChannelLookup, getChannelExpirationInMilliseconds: NoOpConsumer) {
        kind = 12
        payload = getChannel
        helper = getChannelExpirationInMilliseconds
    }

    constructor(getChannelExpirationInMilliseconds: NoOpConsumer, isTimeLessThanTenDaysFromNow: AppUtils) {
        kind = 7
        payload = getChannelExpirationInMilliseconds
        helper = isTimeLessThanTenDaysFromNow
    }

    constructor() {
        kind = 14
        payload = ThreadLocal<Any?>()
        helper = ArrayList<Any?>()
    }

    constructor(token: Any?) {
        kind = 16
        helper = token
        // Nothing in this class adds entries, so the lookups find nothing until payload is filled
        // elsewhere.
        payload = LinkedHashMap<Any?, Any?>()
    }

    /**
     * flags is ignored, so this builds the same holder as the one-argument form.
     */
    constructor(token: Any?, flags: Int) : this(token)

    /**
     * Compares each key's scopeTag by equals. A payload that is not a map, as in kind 12, throws
     * ClassCastException.
     */
    fun hasKeyWithName(name: String): Boolean {
        for (entryName in (payload as Map<ScopeRegistration, Any?>).keys) {
            if (entryName.scopeTag == name) return true
        }
        return false
    }

    /**
     * Returns the value of the first key in insertion order whose scopeTag matches. It returns
     * null both when nothing matches and when the match maps to null.
     */
    fun findEntryByName(entryName: String): Any? {
        for (registration in (payload as Map<ScopeRegistration, Any?>).keys) {
            if (registration.scopeTag == entryName) {
                return (payload as Map<ScopeRegistration, Any?>)[registration]
            }
        }
        return null
    }

    /**
     * A null helper throws the lateinit-style exception. A helper of another type throws
     * ClassCastException.
     */
    fun getCategoryRepository(): CategoriesRepository {
        return helper as CategoriesRepository?
            ?: throw UninitializedPropertyAccessException("lateinit property categoryRepository has not been initialized")
    }

    /**
     * Collects every tag and its explicit parents without duplicates, in first-seen order. For
     * example, keys A with parent B and C with parent B give [A, B, C]. The set cannot be
     * modified.
     */
    fun collectKeys(): Set<Any?> {
        val aliases = LinkedHashSet<Any?>()
        val keySet: Set<ScopeRegistration> =
            (payload as Map<ScopeRegistration, Any?>).keys
        for (entry in keySet) {
            aliases.add(entry.scopeTag)
            aliases.addAll(entry.explicitParents)
        }
        return Collections.unmodifiableSet<Any?>(aliases)
    }

    /**
     * True when the selected theme's id equals the category's own id. Otherwise it compares the
     * category's theme id with it. False when no theme is selected, the category is missing or it
     * has no theme.
     */
    fun isThemeSelected(categoryId: Long): Boolean {
        when (kind) {
            8 -> {
                (payload as ThemeProvider?
                    ?: throw UninitializedPropertyAccessException("lateinit property getExcludedFromBudgetTheme has not been initialized")).getTheme()?.let { selectedTheme ->
                    getCategoryRepository().findCategory(categoryId)?.let { selectedCategory ->
                        if (selectedTheme.id == selectedCategory.id) {
                            return true
                        }
                        // The category is fetched a second time to read its theme.
                        getCategoryRepository().findCategory(categoryId)?.theme?.let { cachedTheme ->
                            return cachedTheme.id == selectedTheme.id
                        }
                    }
                }

                return false
            }

            9 -> {
                (payload as ThemeProvider?
                    ?: throw UninitializedPropertyAccessException("lateinit property getExpensesTheme has not been initialized")).getTheme()?.let { selectedTheme ->
                    getCategoryRepository().findCategory(categoryId)?.let { selectedCategory ->
                        if (selectedTheme.id == selectedCategory.id) {
                            return true
                        }
                        getCategoryRepository().findCategory(categoryId)?.theme?.let { cachedTheme ->
                            return cachedTheme.id == selectedTheme.id
                        }
                    }
                }

                return false
            }

            else -> {
                (payload as ThemeProvider?
                    ?: throw UninitializedPropertyAccessException("lateinit property getIncomeTheme has not been initialized")).getTheme()?.let { selectedTheme ->
                    getCategoryRepository().findCategory(categoryId)?.let { selectedCategory ->
                        if (selectedTheme.id == selectedCategory.id) {
                            return true
                        }
                        getCategoryRepository().findCategory(categoryId)?.theme?.let { cachedTheme ->
                            return cachedTheme.id == selectedTheme.id
                        }
                    }
                }

                return false
            }
        }
    }

    /**
     * Kind 12: the expiry date of the connection's channel of the given mode, from its expires
     * seconds; null when the connection has no such channel or the channel no expiry.
     */
    operator fun invoke(bankConnection: BankConnection, channelDefinitionMode: String): Date? {
        // Only Channel elements count, and the first whose mode equals the string is taken.
        val channel = bankConnection.channels.filterIsInstance<Channel>().firstOrNull { it.mode == channelDefinitionMode }
        // An expires value of zero or below reaches secondsToDate as null.
        return NoOpConsumer.secondsToDate(channel?.expires?.takeIf { it > 0 })
    }
}
