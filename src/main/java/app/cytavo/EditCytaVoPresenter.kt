package app.cytavo

import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import app.account.model.BankAccount
import app.account.subtype.AccountsRepository
import app.injection.FeatureComponent
import app.launch.AppUtils
import app.listitem.ListItem
import app.lorsadex.AlvoLixViewModel
import app.lorsadex.CytaVoRepository
import app.model2.ActionItem
import app.model2.ResultHolder
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.EditCytaVoFragment
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.account.SelectAccountsCytaVoActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.color.SelectColorCytaVoActivity
import com.pelnenex.gwt.rpc.client.dto.account.CytaVo
import org.greenrobot.eventbus.Subscribe
import user.UserRepository

/**
 * The presenter of the personalised-view edit screen (EditCytaVoFragment): the view's name, colour
 * and accounts. The view being edited is the views view model's selected view (the list screen
 * selects it, or a new empty one, before opening this screen); the colour and account steps change
 * that same entry, so this screen shows their edits when it resumes. The fragment sets the fields
 * below in its onCreateView.
 */
class EditCytaVoPresenter(view: EditCytaVoFragment) : BasePresenter<EditCytaVoFragment>(view) {

    /** The view whose name onPause last sent (a renamed existing view). */
    @JvmField
    var editedView: CytaVo? = null

    /** The name as typed; it is stored on the view when the screen pauses. */
    @JvmField
    var name: String = ""

    /** Whether the name field was filled from the view once; later resumes keep the typed name. */
    @JvmField
    var initialized: Boolean = false

    lateinit var userRepository: UserRepository
    lateinit var repository: CytaVoRepository
    lateinit var accountsRepository: AccountsRepository

    /** The rows last shown: each connection header followed by the view's accounts on it. */
    @JvmField
    var accounts: ArrayList<ListItem> = ArrayList()

    /** The views view model, whose selected view this screen edits (one instance in the app). */
    val viewModel: AlvoLixViewModel
        get() = (AppUtils.getAppComponent() as FeatureComponent).alvoLixViewModelProvider.get() as AlvoLixViewModel

    fun setName(value: String) {
        name = value
    }

    /** True while the view has no id yet (it is being created). */
    fun refreshCreationState(): Boolean {
        repository.currentView = viewModel.selectedView
        return repository.currentView.cytaVo.id == null
    }

    /** Shows the view's name and colour, and its name (or the default) as the title. */
    fun showViewDetails() {
        val view = this.view ?: return
        refreshCreationState()
        val cytaVo = repository.currentView.cytaVo
        if (!initialized) {
            name = cytaVo.name.orEmpty()
            initialized = true
        }
        view.bindViewDetails(cytaVo.id == null, name, cytaVo.color)
        view.setToolbarTitle(name)
    }

    /** Lists the view's accounts under their connections (connections without any are left out). */
    override fun getData() {
        val view = this.view ?: return
        refreshCreationState()
        val ids = repository.currentView.cytaVo.accountIds
        val inView = accountsRepository.getAllAccounts().filter { it.id != null && it.id in ids }
        accounts = groupByConnection(inView)
        // The list is shown as it stands; onDataLoaded (which opens the colour step when the
        // fragment's resume armed it) is not called here, or every return to this screen would
        // open the colour step again.
        EditCytaVoFragment.showAccounts(view, accounts)
    }

    /** Puts the cursor in the name field and opens the keyboard. */
    fun showNameInput() {
        val view = this.view ?: return
        val field = view.binding?.passwordField ?: return
        field.requestFocus()
        field.setSelection(field.text.length)
        val keyboard = view.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        keyboard?.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Opens the colour step; a new view keeps its typed name first. */
    fun openColorSelection() {
        keepName()
        val activity = view?.activity ?: return
        activity.startActivity(Intent(activity, SelectColorCytaVoActivity::class.java))
    }

    /** Opens the account step; a new view keeps its typed name first. */
    fun openAccountSelection() {
        keepName()
        val activity = view?.activity ?: return
        activity.startActivity(Intent(activity, SelectAccountsCytaVoActivity::class.java))
    }

    /** A view's edit came back from the server (CytaVoUpdateCallback): the screen shows the view as saved. */
    @Subscribe
    fun onViewEdited(result: ResultHolder) {
        showViewDetails()
    }

    /** A view's edit failed (CytaVoUpdateCallback posts code 2): the screen shows the error. */
    @Subscribe
    fun onViewEditFailed(error: ActionItem) {
        if (error.code == 2) view?.onError(error.code)
    }

    /** A tap on one of the view's accounts: the account step, where the view's accounts are chosen. */
    fun onItemClicked(accountId: String?) {
        openAccountSelection()
    }

    /** A new view keeps its typed name (an existing view's rename is sent when the screen pauses). */
    private fun keepName() {
        val cytaVo = repository.currentView.cytaVo
        if (cytaVo.id == null && name.isNotEmpty()) cytaVo.name = name
    }

    companion object {
        /** Connection header rows, each followed by its accounts sorted by name; empty connections left out. */
        @JvmStatic
        fun groupByConnection(accounts: List<BankAccount>, connections: List<app.account.model.BankConnection?>? = null): ArrayList<ListItem> {
            val items = ArrayList<ListItem>()
            val byConnection = accounts.groupBy { it.bankConnectionId.orEmpty() }
            val known = connections
                ?: (AppUtils.getAppComponent() as FeatureComponent).accountsRepository().getBankConnections()
            for (connection in known) {
                connection ?: continue
                val onIt = byConnection[connection.id] ?: continue
                items.add(ListItem(connection, null))
                onIt.sortedBy { it.name.lowercase() }.forEach { items.add(ListItem(null, it)) }
            }
            return items
        }
    }
}
