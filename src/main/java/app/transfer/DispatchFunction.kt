package app.transfer

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity
import com.pelnenex.androlinxo.featurebase.ui.order.amount.State
import com.pelnenex.androlinxo.featurebase.ui.order.amount.TransferAmountFragment
import com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries.OrderManageBeneficiariesFragment
import com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries.holder.AliasViewHolder
import com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries.model.AliasModel
import com.pelnenex.androlinxo.featurebase.ui.order.destination.TransferDestinationAccountsFragment
import com.pelnenex.androlinxo.featurebase.ui.order.destination.UiState
import com.pelnenex.androlinxo.featurebase.ui.order.destination.holder.AliasAccountViewHolder
import com.pelnenex.androlinxo.featurebase.ui.order.destination.holder.OrderInternalBeneficiaryViewHolder
import com.pelnenex.androlinxo.featurebase.ui.order.historical.HistoricalOrderFragment
import com.pelnenex.androlinxo.featurebase.ui.order.model.AliasAccountModel
import com.pelnenex.androlinxo.featurebase.ui.order.model.OrderInternalBeneficiaryModel
import com.pelnenex.androlinxo.featurebase.ui.order.model.OrderPayerModel
import com.pelnenex.androlinxo.featurebase.ui.order.result.TransferResultFragment
import com.pelnenex.androlinxo.featurebase.ui.order.source.TransferSourceAccountsFragment
import com.pelnenex.androlinxo.featurebase.ui.order.source.holder.OrderPayerViewHolder
import com.pelnenex.androlinxo.featurebase.ui.order.summary.TransferSummaryFragment
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.TransferAccountsFragmentContract
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.holder.AccountModelViewHolder
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.holder.AddBeneficiaryModelViewHolder
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.holder.BeneficiaryModelViewHolder
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model.AccountModel
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model.AddBeneficiaryModel
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model.BeneficiaryModel
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model.ConnectionModel
import com.pelnenex.androlinxo.featurebase.ui.transfer.loader.LoaderFragment
import com.pelnenex.androlinxo.featurebase.ui.transfer.loader.TransferLoaderModel
import com.pelnenex.api.v2.Api
import com.pelnenex.api.v2.services.WidgetServiceType
import java.util.HashMap
import kotlin.NoWhenBranchMatchedException
import retrofit2.adapter.rxjava2.Result
import app.binding.ActionListBinding
import app.binding.EmptyListBinding
import app.binding.EmptyStateListBinding
import app.binding.KeyboardTagBinding
import app.databinding.TransferSourceBinding
import app.databinding.TransferResultBinding
import app.binding.TransferSummaryBinding
import app.accountdetail.AccountDetailFragment
import app.banking.cards.TagEightEntry
import app.bank.model.CountryUiModel
import app.tracking.EventCategory
import app.tracking.TrackingEvent
import app.tracking3.StrictStringMap
import app.tracking3.TrackerManager
import app.tracking3.PropertyKeys
import app.text.KeyNames
import app.transactions2.TransactionListAdapter
import app.transactions2.TransactionListPresenter
import app.ui.HandlerHolder
import app.tasks.TaskRunner
import app.tasks.TaskHolder

// Shared one-argument callback; [id] selects which action runs with the captured [obj] and [arg].
class DispatchFunction(private val id: Int, private val obj: Any?, private val arg: Any?) : Function1<Any?, Any?> {
    /**
     * obj and arg are captured when the function is built, and p1 is the value passed at call
     * time. Each branch casts these to the types its id expects, so building an instance with a
     * mismatched id and arguments throws ClassCastException on invoke. Any id outside 0 to 25
     * reaches the last branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (id) {
            // Used for the country row click: p1 is ignored and obj is called with the captured
            // country.
            0 -> {
                val function = obj as Function1<CountryUiModel, *>
                function.invoke(arg as CountryUiModel)
                return Unit
            }
            // Ids 1 to 14 and 16 to 24 only forward obj, arg and p1 to the named handler and
            // return its result unchanged.
            1 -> return TransferAmountFragment.onStateChanged(obj as TransferAmountFragment, arg as KeyboardTagBinding, p1 as State)
            2 -> return OrderManageBeneficiariesFragment.onViewStateChanged(obj as OrderManageBeneficiariesFragment, arg as ActionListBinding, p1 as com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries.State)
            3 -> return AliasViewHolder.bind(obj as (AliasModel) -> Unit, arg as AliasModel, p1 as View)
            4 -> return TransferDestinationAccountsFragment.onUiStateChanged(obj as TransferDestinationAccountsFragment, arg as EmptyStateListBinding, p1 as UiState)
            5 -> return AliasAccountViewHolder.bind(obj as (AliasAccountModel) -> Unit, arg as AliasAccountModel, p1 as View)
            6 -> return OrderInternalBeneficiaryViewHolder.bind(obj as (OrderInternalBeneficiaryModel) -> Unit, arg as OrderInternalBeneficiaryModel, p1 as View)
            7 -> return HistoricalOrderFragment.renderState(obj as HistoricalOrderFragment, arg as EmptyListBinding, p1 as com.pelnenex.androlinxo.featurebase.ui.order.historical.State)
            8 -> return OrderInternalBeneficiaryModel.compareByDiacritics(obj as OrderInternalBeneficiaryModel, arg as OrderInternalBeneficiaryModel, p1 as OrderInternalBeneficiaryModel)
            9 -> return OrderPayerModel.compareByDiacritics(obj as OrderPayerModel, arg as OrderPayerModel, p1 as OrderPayerModel)
            10 -> return TransferResultFragment.renderState(obj as TransferResultFragment, arg as TransferResultBinding, p1 as com.pelnenex.androlinxo.featurebase.ui.order.result.State)
            11 -> return TransferSourceAccountsFragment.handleState(obj as TransferSourceAccountsFragment, arg as TransferSourceBinding, p1 as com.pelnenex.androlinxo.featurebase.ui.order.source.State)
            12 -> return OrderPayerViewHolder.bind(obj as (OrderPayerModel) -> Unit, arg as OrderPayerModel, p1 as View)
            13 -> return TransferSummaryFragment.renderState(obj as TransferSummaryFragment, arg as TransferSummaryBinding, p1 as com.pelnenex.androlinxo.featurebase.ui.order.summary.State)
            14 -> return AccountDetailFragment.onNameChanged(obj as AccountDetailFragment, arg as EditText, p1 as String)
            // p1 is not read here; the adapter and the holder's entry come from the captured
            // values.
            15 -> {
                // Tracks the premium banner click, then opens the in-app purchase screen.
                val adapter = obj as TransactionListAdapter
                val holder = arg as TagEightEntry
                val tracker = (adapter.presenter as TransactionListPresenter).tracker
                val bannersId = R.array.SubmitPremiumBanners
                val map = HashMap<String, String>()
                val presenter = adapter.presenter as TransactionListPresenter
                val origin = presenter.res.getString(R.string.property_value_all_transactions)
                val res = presenter.res
                // The mapping depends on the declaration order of the type's constants. Reordering
                // them changes which property value is tracked, and an ordinal above 5 throws
                // NoWhenBranchMatchedException.
                val nameId = when (holder.type.ordinal) {
                    0 -> R.string.property_value_custom_categories
                    1 -> R.string.property_value_groups
                    2 -> R.string.property_value_pgc
                    3 -> R.string.property_value_forecast
                    4 -> R.string.property_value_search
                    5 -> R.string.property_value_undefined
                    else -> throw NoWhenBranchMatchedException()
                }
                val name = res.getString(nameId)
                // Both property keys go through KeyNames.format before they are stored.
                map.put(KeyNames.format(PropertyKeys.originKey), origin)
                map.put(KeyNames.format(PropertyKeys.nameKey), name)
                // Values are copied from the plain map into a StrictStringMap, which is the form
                // handed to trackWithOptions.
                val properties = StrictStringMap<String>()
                properties.putAll(map)
                (tracker as TrackerManager).trackWithOptions(bannersId, properties)
                // The origin is written after the event is tracked and before the purchase screen
                // opens.
                presenter.saveTrackingOrigin.write(TrackingEvent.VIEW_PREMIUM, EventCategory.BANNER)
                val context = adapter.context
                // With no context, nothing is opened, but the event has already been tracked and
                // the origin saved.
                if (context != null) {
                    context.startActivity(Intent(context, InAppActivity::class.java))
                }
                return Unit
            }
            16 -> return AccountModelViewHolder.bind(obj as TransferAccountsFragmentContract.Actions, arg as AccountModel, p1 as View)
            17 -> return AddBeneficiaryModelViewHolder.bind(obj as TransferAccountsFragmentContract.Actions, arg as AddBeneficiaryModel, p1 as View)
            18 -> return BeneficiaryModelViewHolder.bind(obj as TransferAccountsFragmentContract.Actions, arg as BeneficiaryModel, p1 as View)
            19 -> return AccountModel.compareByName(obj as AccountModel, arg as AccountModel, p1 as AccountModel)
            20 -> return BeneficiaryModel.compareByName(obj as BeneficiaryModel, arg as BeneficiaryModel, p1 as BeneficiaryModel)
            21 -> return ConnectionModel.compareByName(obj as ConnectionModel, arg as ConnectionModel, p1 as ConnectionModel)
            22 -> return LoaderFragment.onTransferStateChanged(obj as LoaderFragment, arg as String, p1 as TransferLoaderModel)
            23 -> return Api.sessionSingleForToken(obj as Api, arg as WidgetServiceType, p1 as String)
            24 -> return Api.buildSignInResponse(obj as Api, arg as String, p1 as Result<*>)
            // Only pending posts of this exact Runnable are removed; other callbacks on the
            // handler stay queued.
            25 -> {
                (obj as HandlerHolder).handler.removeCallbacks(arg as Runnable)
                return Unit
            }
            else -> {
                (obj as TaskRunner).cancel((arg as TaskHolder).value)
                return Unit
            }
        }
    }
}
