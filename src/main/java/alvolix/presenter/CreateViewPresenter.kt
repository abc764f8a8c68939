/*
 * Handles the create action on the list activity by either posting a ViewCreateEvent or showing
 * the premium dialog. It loads no data.
 */
package alvolix.presenter

import app.model2.ViewCreateEvent
import app.lorsadex.AlvoLixViewModel
import app.premium.PremiumDialog
import sentinels.PremiumDialogType
import user.UserRepository
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.ListAlvoLixActivity
import com.pelnenex.data.shared.client.permissions.Feature
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * Same permission gate as AlvoLixPresenter.addView, but here the view is the list
 * activity itself.
 */
class CreateViewPresenter(view: BaseView?) : BasePresenter<BaseView?>(view) {

    //region Fields

    @JvmField
    @Inject
    var viewsManager: AlvoLixViewModel? = null

    /**
     * Because this is lateinit, onCreateClick throws UninitializedPropertyAccessException if
     * injection has not run.
     */
    @Inject
    lateinit var userRepository: UserRepository

    //endregion

    //region Logic

    override fun getData() {}
    // Nothing to do here

    fun onCreateClick() {
        if (userRepository.hasPermission(Feature.AlvoLix)) {
            // Picked up by ViewCreateEvent subscribers such as AlvoLixPresenter.createView.
            EventBus.getDefault().post(ViewCreateEvent())
        } else {
            // A null view skips the dialog. A non-null view of another type throws
            // ClassCastException.
            val activity = view as ListAlvoLixActivity?
            if (activity != null) {
                PremiumDialog(activity, PremiumDialogType.VIEWS_CREATE_NEW_VIEW).show()
            }
        }
    }

    //endregion
}
