/*
 * Presents the list of AlvoLix views and reacts to events on the default EventBus. getData
 * switches loading on and asks viewsManager to load. The result comes back as an ItemList event,
 * which stores the entries and starts LoginLogsLoadTask, or as an ActionItem event, which logs the
 * error and ends loading. Create, refresh and delete events start a new load, and SelectionState
 * builds the delete confirmation. The @Subscribe handlers receive events only while the presenter
 * is registered on that bus.
 */
package alvolix.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.account.view.CytaVoEntry
import app.valmebex.LoginLogsLoadTask
import logging.AppLogger
import app.model2.Defaults
import app.model2.ItemList
import app.model2.SelectionState
import app.model2.ViewCreateEvent
import app.model2.ViewDeleteEvent
import app.model2.ActionItem
import app.model2.BaseEntry
import app.model2.BaseModel
import app.lorsadex.AlvoLixViewModel
import app.premium.PremiumDialog
import sentinels.PremiumDialogType
import app.ui.DialogHelper
import user.UserRepository
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.ListAlvoLixFragment
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.EditCytaVoActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.move.SelectCytaVoToMoveActivity
import com.pelnenex.data.shared.client.permissions.Feature
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import results.RefreshEvent
import app.text.CommonUtils

class AlvoLixPresenter(view: BaseView) : BasePresenter<BaseView>(view), ViewHolderCallback {

    @JvmField
    @Inject
    var userRepository: UserRepository? = null

    /**
     * Injected source of the current views. moveView, getData and the SelectionState handler
     * dereference it with !!, so injection must run before any of them is called.
     */
    @JvmField
    @Inject
    var viewsManager: AlvoLixViewModel? = null

    /**
     * Entries from the last ItemList event, null until one arrives. The cast on assignment is
     * unchecked.
     */
    @JvmField
    var alvoLix: List<CytaVoEntry?>? = null

    fun addView() {
        // Without the AlvoLix feature, the premium dialog replaces creation. This branch
        // requires the view to be a ListAlvoLixFragment.
        if (userRepository!!.hasPermission(Feature.AlvoLix)) {
            // Reaches every ViewCreateEvent subscriber, including createView below when this
            // presenter is registered.
            EventBus.getDefault().post(ViewCreateEvent())
        } else {
            PremiumDialog((view as ListAlvoLixFragment).requireActivity(), PremiumDialogType.VIEWS_CREATE_NEW_VIEW).show()
        }
    }

    fun moveView(idView: String?, nameView: String?) {
        val alterViews = viewsManager!!.alvoLix
        // With exactly two views, removing one leaves no other target to pick, so it is deleted
        // directly. Otherwise the user chooses in SelectCytaVoToMoveActivity.
        if (alterViews!!.size == 2) {
            viewsManager!!.deleteCytaVo(idView, nameView)
        } else {
            // A null view fails on the !! below. A fragment with a null activity skips the move
            // screen without error.
            val myBaseView = view as ListAlvoLixFragment?
            if (myBaseView!!.activity != null) {
                val bundle = Bundle()
                // Only the id goes to the move screen. nameView is used only on the direct-delete
                // path.
                bundle.putString("editViewsViewToMove", idView)
                val activity: Context = myBaseView.activity!!
                val intent = Intent(activity, SelectCytaVoToMoveActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }
        }
    }

    override fun getData() {
        // Loading is switched on before the request. getAlvoLixError switches it off, but this
        // presenter's ItemList handler does not.
        view.onLoad(true)
        viewsManager!!.loadAlvoLix(true)
    }

    @Subscribe
    fun createView(event: ViewCreateEvent?) {
        // Uses ?. so a missing viewsManager makes this a no-op rather than a crash, unlike the
        // other handlers.
        viewsManager?.selectCytaVo(null)
    }

    /**
     * With EventBus's default event inheritance, any posted subclass of BaseModel also lands here
     * and reloads.
     */
    @Subscribe
    fun refreshViews(event: BaseModel?) {
        getData()
    }

    @Subscribe
    fun refreshUI(event: RefreshEvent?) {
        getData()
    }

    @Subscribe
    fun deleteCytaVo(event: ViewDeleteEvent?) {
        getData()
    }

    @Subscribe
    fun getAlvoLixModel(event: ItemList) {
        @Suppress("UNCHECKED_CAST")
        alvoLix = event.items as List<CytaVoEntry?>
        // Hands this presenter to the task. The companion accessors below expose its view as Java
        // static methods.
        LoginLogsLoadTask(this).execute()
    }

    @Subscribe
    fun getAlvoLixError(event: ActionItem) {
        AppLogger.logger.log("Code : " + event.code + " - Message : " + event.message)
        view.onLoad(false)
    }

    @Subscribe
    fun getAlvoLixModelToMove(event: SelectionState) {
        // The count comes from viewsManager while the names come from event.items, so both must
        // describe the same list.
        val alterViews = viewsManager!!.alvoLix
        // Name of the view to delete and, with exactly two views, name and id of the other one
        var first = ""
        var second = ""
        var secondId = "0"
        // When there are not exactly two views, only the entry whose id equals event.label is
        // named. For example, with three views and label b, first is b's name and second stays
        // empty.
        if (alterViews!!.size != 2) {
            for (e in event.items.filterIsInstance<CytaVoEntry>()) {
                if (e.cytaVo.id != null && e.cytaVo.id == event.label) {
                    first = e.cytaVo.name ?: ""
                    break
                }
            }
        } else {
            // With two views, the entry with a non-null id different from the label becomes
            // second. Every other entry, including one with a null id, overwrites first. Label a
            // with entries a and b gives first=a, second=b, secondId=b.
            for (e in event.items.filterIsInstance<CytaVoEntry>()) {
                if (e.cytaVo.id != null && e.cytaVo.id != event.label) {
                    second = e.cytaVo.name ?: ""
                    secondId = e.cytaVo.id ?: "0"
                } else {
                    first = e.cytaVo.name ?: ""
                }
            }
        }
        // An empty second picks the one-argument message. This also happens with two views when
        // the other view has no name.
        val message =
            if (second.isEmpty()) String.format(CommonUtils.getStringRes(R.string.list_views_popup_delete_message2), first) else String.format(CommonUtils.getStringRes(R.string.list_views_popup_delete_message), first, second)
        val fragment = view as ListAlvoLixFragment
        fragment.tracker!!.track(R.array.AlvoLixDeleteButtonPressed)
        // DeleteConfirmPopup receives the label as the view to delete, and secondId, which stays
        // "0" when no other view was found.
        DialogHelper.showDialog(fragment.activity,
                null,
                true,
                CommonUtils.getStringRes(R.string.list_views_popup_delete_title),
                message,
                DeleteConfirmPopup(fragment, event.label, secondId))
    }

    @Subscribe
    fun showViewSelectionToMove(event: BaseEntry?) {
        view as RowItem
        // This event is not handled here and always fails
        throw NullPointerException()
    }

    @Subscribe
    fun handleViewSelected(event: Defaults?) {
        // This handler requires the view to be a ListAlvoLixFragment; another view type
        // throws ClassCastException.
        val myBaseView = view as ListAlvoLixFragment
        if (myBaseView.activity != null) {
            // No extras are added, so the edit screen opens without a view id.
            val intent = Intent(myBaseView.activity, EditCytaVoActivity::class.java)
            myBaseView.activity!!.startActivity(intent)
        }
    }

    companion object {
        /** The list screen the sorted views go to (LoginLogsLoadTask kind 1). */
        @JvmStatic
        fun getResultView(presenter: AlvoLixPresenter): BaseView = presenter.view

        /** The screen whose loading state ends once the views are shown. */
        @JvmStatic
        fun getLoadingView(presenter: AlvoLixPresenter): BaseView = presenter.view
    }
}
