package app.accountselect

import app.account.subtype.AccountsRepository
import app.cytavo.EditCytaVoPresenter
import app.lorsadex.AlvoLixViewModel
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter
import com.pelnenex.gwt.rpc.client.dto.account.CytaVo
import com.pelnenex.gwt.rpc.client.pfm.cytavo.AddCytaVoAction
import com.pelnenex.gwt.rpc.client.pfm.cytavo.AddCytaVoResult
import com.pelnenex.gwt.rpc.client.pfm.cytavo.EditCytaVoAction
import com.pelnenex.gwt.rpc.client.pfm.cytavo.EditCytaVoResult
import app.model2.ResultHolder
import logging.AppLogger
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The presenter of the personalised view's account step (SelectAccountsFragment; the name is the
 * one its callers use). It lists the accounts that are not in the view yet, under their
 * connections; the user ticks some and the button creates the view with them (a new view) or adds
 * them to it (AddCytaVo / EditCytaVo), then the views are reloaded and the step closes. The
 * fragment sets [viewModel] and [loader] in its onCreateView.
 */
class AccountSelectFragment(view: SelectAccountsFragment) : BasePresenter<SelectAccountsFragment>(view) {

    /** The views view model; its selected view is the one being created or edited. */
    lateinit var viewModel: AlvoLixViewModel

    /** Where the user's accounts and connections come from. */
    lateinit var loader: AccountsRepository

    /** The ids the user ticked on this screen. */
    @JvmField
    val pendingAccountIds: ArrayList<String> = ArrayList()

    /** The rows shown: each connection header followed by its accounts that the view lacks. */
    @JvmField
    var accounts: ArrayList<app.listitem.ListItem> = ArrayList()

    override fun getData() {
        val view = this.view ?: return
        val inView = viewModel.selectedView.cytaVo.accountIds
        val others = loader.getAllAccounts().filter { it.id != null && it.id !in inView }
        accounts = EditCytaVoPresenter.groupByConnection(others, loader.getBankConnections())
        SelectAccountsFragment.displayAccounts(view, accounts)
        refreshButton()
        view.onLoad(false)
    }

    /** A view was saved elsewhere while this step shows (the fragment registers this presenter with EventBus): list again. */
    @Subscribe
    fun onViewEdited(result: ResultHolder) {
        getData()
    }

    fun onAccountChecked(id: String?) {
        if (id != null && id !in pendingAccountIds) pendingAccountIds.add(id)
        refreshButton()
    }

    fun onAccountUnchecked(id: String?) {
        pendingAccountIds.remove(id)
        refreshButton()
    }

    /** The button acts once at least one account is ticked. */
    private fun refreshButton() {
        view?.binding?.button?.isEnabled = pendingAccountIds.isNotEmpty()
    }

    /** Creates the view with the ticked accounts, or adds them to the existing view. */
    fun submit() {
        if (pendingAccountIds.isEmpty()) return
        val entry = viewModel.selectedView
        val edited = CytaVo(entry.cytaVo)
        edited.accountIds = (entry.cytaVo.accountIds + pendingAccountIds).distinct().toMutableList()
        val service = viewModel.repository.service
        view?.onLoad(true)
        if (edited.id == null) {
            service.send(AddCytaVoAction(edited)).enqueue(object : Callback<AddCytaVoResult> {
                override fun onResponse(call: Call<AddCytaVoResult>, response: Response<AddCytaVoResult>) =
                    onSaved(response.body()?.cytaVo, response.code())

                override fun onFailure(call: Call<AddCytaVoResult>, t: Throwable) = onFailed(t)
            })
        } else {
            service.send(EditCytaVoAction(edited)).enqueue(object : Callback<EditCytaVoResult> {
                override fun onResponse(call: Call<EditCytaVoResult>, response: Response<EditCytaVoResult>) =
                    onSaved(response.body()?.cytaVo, response.code())

                override fun onFailure(call: Call<EditCytaVoResult>, t: Throwable) = onFailed(t)
            })
        }
    }

    /** The saved view becomes the selected one (the edit screen shows it), the views reload, the step closes. */
    private fun onSaved(saved: CytaVo?, code: Int) {
        val view = this.view ?: return
        view.onLoad(false)
        if (saved == null) {
            view.onError(code)
            return
        }
        viewModel.selectedView.cytaVo = saved
        pendingAccountIds.clear()
        viewModel.loadAlvoLix(false)
        view.activity?.finish()
    }

    private fun onFailed(t: Throwable) {
        AppLogger.logException(t, "AccountSelectFragment.submit")
        val view = this.view ?: return
        view.onLoad(false)
        view.onError(0)
    }
}
