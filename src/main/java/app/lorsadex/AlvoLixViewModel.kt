package app.lorsadex

import account.AccountFinder
import account.AccountObserver
import account.AccountRepositoryHolder2
import account.AccountsRepositoryHolder
import account.GetBankConnections
import app.account.view.CytaVoEntry
import com.pelnenex.gwt.rpc.client.dto.account.CytaVo
import events.ViewFilterEntry
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.AppLogger
import observers.Observer
import observers.SharedPreferencesStore
import org.greenrobot.eventbus.EventBus
import user.UserRepository

/**
 * The user's personalised views (groups of accounts) and the filter that picks which of them the
 * screens show. The views come from the server through [repository]; the filter is the set of
 * view ids stored under "viewFilter" in the app preferences (no id stored: every view is shown).
 * Each load posts a [ViewFilterEntry] that the action bars and lists follow.
 */
class AlvoLixViewModel(
    private val userRepository: UserRepository,
    @JvmField val repository: CytaVoRepository,
    private val getBankConnections: GetBankConnections,
    private val accountRepositoryHolder: AccountRepositoryHolder2,
    private val accountFinder: AccountFinder,
    private val accountsRepositoryHolder: AccountsRepositoryHolder,
    private val accountObserver: AccountObserver,
    preferences: Observer,
) {
    private val preferences = preferences as SharedPreferencesStore

    /** The views as last loaded. */
    var alvoLix: ArrayList<CytaVoEntry> = ArrayList()

    val views: List<CytaVoEntry>
        get() = alvoLix

    /** The view that the user creates or edits. */
    @JvmField
    var selectedView: CytaVoEntry = CytaVoEntry()

    private var loaded = false

    /** The ids of the views the user keeps in view; empty when none was chosen. */
    val viewFilter: ArrayList<String>
        get() = ArrayList(preferences.getStringSet("viewFilter", emptySet()).orEmpty())

    fun isNewView(): Boolean = selectedView.cytaVo.id == null

    fun getViewsCount(): Int = alvoLix.size

    /** A view can be added once the views are loaded (the list screen's add action). */
    fun canAddCytaVo(): Boolean = loaded

    /** The views list shows its create button once the views are loaded (LoginLogsLoadTask kind 1). */
    fun isEditable(): Boolean = canAddCytaVo()

    /** The views the filter keeps, or all of them when the filter names none of them. */
    fun getFilteredViews(): List<CytaVoEntry> {
        val ids = viewFilter
        val kept = alvoLix.filter { it.cytaVo.id in ids }
        return kept.ifEmpty { alvoLix }
    }

    /** Starts editing [view], or a new view when null. */
    fun selectCytaVo(view: CytaVo?) {
        selectedView = CytaVoEntry().also { entry -> if (view != null) entry.cytaVo = view }
    }

    /** Loads the views once; later subscriptions get the loaded ones. */
    fun ensureAlvoLixLoaded(): Observable<List<CytaVoEntry>> =
        if (loaded) Observable.just(alvoLix)
        else repository.loadViews().map { received ->
            alvoLix = ArrayList(received.map { view -> CytaVoEntry().also { it.cytaVo = view } })
            loaded = true
            alvoLix
        }

    /** Reloads the views from the server, unless [cachedOnly] and they are loaded, then posts them. */
    fun loadAlvoLix(cachedOnly: Boolean) {
        if (!cachedOnly) loaded = false
        ensureAlvoLixLoaded()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ postViews() }, { AppLogger.logException(it, "loadAlvoLix") })
    }

    /** Keeps every view in view again unless [keepSelection]. */
    fun updateSelection(keepSelection: Boolean) {
        if (!keepSelection) selectAllViews()
    }

    /** Keeps every view in view when [selectAll] (a user without the views feature sees them all). */
    fun updateViewFilter(selectAll: Boolean) {
        if (selectAll) selectAllViews()
    }

    /** Deletes a view; with two views, the accounts go to the other one. The views are reloaded. */
    fun deleteCytaVo(id: String?, name: String?) {
        val destination = alvoLix.map { it.cytaVo.id }.firstOrNull { it != id }
        repository.deleteView(id, destination)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loadAlvoLix(false) }, { AppLogger.logException(it, "deleteCytaVo $name") })
    }

    private fun selectAllViews() {
        preferences.putStringSet("viewFilter", alvoLix.mapNotNull { it.cytaVo.id }.toSet())
    }

    /** Keeps the view [id] in view or leaves it out (the views panel's switch), then posts the views. */
    fun setViewShown(id: String?, shown: Boolean) {
        id ?: return
        val kept = viewFilter.ifEmpty { ArrayList(alvoLix.mapNotNull { it.cytaVo.id }) }.toMutableSet()
        if (shown) kept.add(id) else kept.remove(id)
        preferences.putStringSet("viewFilter", kept)
        postViews()
    }

    /** Shows every view again (the views panel's "all views" row), then posts the views. */
    fun showAllViews() {
        selectAllViews()
        postViews()
    }

    private fun postViews() {
        val shown = getFilteredViews()
        alvoLix.forEach { it.expanded = it in shown }
        EventBus.getDefault().post(ViewFilterEntry(shown, shown.size < alvoLix.size, alvoLix))
    }
}
