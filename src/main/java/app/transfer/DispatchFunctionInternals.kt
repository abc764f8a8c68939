/*
 * Routes a numeric id to one static handler and returns what that handler returns. It casts the
 * three untyped arguments obj, arg and p1 to that handler's parameter types. Ids 1 to 24, other
 * than 15, forward to fragment renderers, view holder binders, model comparators and Api calls. Id
 * 25 removes a posted Runnable from a HandlerHolder's handler, and every other id cancels a task
 * on a TaskRunner. No state is kept between calls, so calls may come in any order, but each id
 * fixes what obj, arg and p1 must be.
 */
package app.transfer

import android.view.View
import android.widget.EditText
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
import retrofit2.adapter.rxjava2.Result
import app.binding.ActionListBinding
import app.binding.EmptyListBinding
import app.binding.EmptyStateListBinding
import app.binding.KeyboardTagBinding
import app.databinding.TransferSourceBinding
import app.databinding.TransferResultBinding
import app.binding.TransferSummaryBinding
import app.accountdetail.AccountDetailFragment
import app.text.KeyNames
import app.ui.HandlerHolder
import app.tasks.TaskRunner
import app.tasks.TaskHolder

// Out of the build (README): the branches of DispatchFunction that called the compiled bodies of
// lambdas ($lambda$N, made static) that their classes hold in source form. Nothing builds a
// DispatchFunction with these ids; the lines are kept here as they stood.
private object DispatchFunctionInternals {
    /**
     * The result is the forwarded handler's return value for ids 1 to 24 and Unit for the two
     * action branches. A caller that passes arguments of the wrong types for its id gets an
     * exception from the failing cast rather than a null result.
     */
    fun invoke(id: Int, obj: Any?, arg: Any?, p1: Any?): Any? {
        // Id 15 has no branch of its own, so it falls to else together with 0, negative ids and
        // anything above 25; for those, obj must be a TaskRunner and arg a TaskHolder. For
        // example, invoke(15, runner, holder, null) cancels holder.value on runner.
        when (id) {
            // Ids 1 to 14 and 16 to 24 only forward obj, arg and p1 to the named handler and
            // return its result unchanged.
            1 -> return TransferAmountFragment.onStateChanged(obj as TransferAmountFragment, arg as KeyboardTagBinding, p1 as State)
            2 -> return OrderManageBeneficiariesFragment.onViewStateChanged(obj as OrderManageBeneficiariesFragment, arg as ActionListBinding, p1 as com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries.State)
            // In the binder branches (ids 3, 5, 6, 12 and 16 to 18), arg is the model and p1 the
            // row view. obj is the model callback for ids 3, 5, 6 and 12, and the
            // TransferAccountsFragmentContract.Actions for ids 16 to 18.
            3 -> return AliasViewHolder.bind(obj as (AliasModel) -> Unit, arg as AliasModel, p1 as View)
            4 -> return TransferDestinationAccountsFragment.onUiStateChanged(obj as TransferDestinationAccountsFragment, arg as EmptyStateListBinding, p1 as UiState)
            5 -> return AliasAccountViewHolder.bind(obj as (AliasAccountModel) -> Unit, arg as AliasAccountModel, p1 as View)
            6 -> return OrderInternalBeneficiaryViewHolder.bind(obj as (OrderInternalBeneficiaryModel) -> Unit, arg as OrderInternalBeneficiaryModel, p1 as View)
            7 -> return HistoricalOrderFragment.renderState(obj as HistoricalOrderFragment, arg as EmptyListBinding, p1 as com.pelnenex.androlinxo.featurebase.ui.order.historical.State)
            // The comparator branches take all three arguments as models of the same type: ids 8
            // and 9 go to compareByDiacritics, and ids 19 to 21 to compareByName.
            8 -> return OrderInternalBeneficiaryModel.compareByDiacritics(obj as OrderInternalBeneficiaryModel, arg as OrderInternalBeneficiaryModel, p1 as OrderInternalBeneficiaryModel)
            9 -> return OrderPayerModel.compareByDiacritics(obj as OrderPayerModel, arg as OrderPayerModel, p1 as OrderPayerModel)
            10 -> return TransferResultFragment.renderState(obj as TransferResultFragment, arg as TransferResultBinding, p1 as com.pelnenex.androlinxo.featurebase.ui.order.result.State)
            11 -> return TransferSourceAccountsFragment.handleState(obj as TransferSourceAccountsFragment, arg as TransferSourceBinding, p1 as com.pelnenex.androlinxo.featurebase.ui.order.source.State)
            12 -> return OrderPayerViewHolder.bind(obj as (OrderPayerModel) -> Unit, arg as OrderPayerModel, p1 as View)
            13 -> return TransferSummaryFragment.renderState(obj as TransferSummaryFragment, arg as TransferSummaryBinding, p1 as com.pelnenex.androlinxo.featurebase.ui.order.summary.State)
            // Here p1 is the new name as a String, passed along with the EditText that arg holds.
            14 -> return AccountDetailFragment.onNameChanged(obj as AccountDetailFragment, arg as EditText, p1 as String)
            16 -> return AccountModelViewHolder.bind(obj as TransferAccountsFragmentContract.Actions, arg as AccountModel, p1 as View)
            17 -> return AddBeneficiaryModelViewHolder.bind(obj as TransferAccountsFragmentContract.Actions, arg as AddBeneficiaryModel, p1 as View)
            18 -> return BeneficiaryModelViewHolder.bind(obj as TransferAccountsFragmentContract.Actions, arg as BeneficiaryModel, p1 as View)
            19 -> return AccountModel.compareByName(obj as AccountModel, arg as AccountModel, p1 as AccountModel)
            20 -> return BeneficiaryModel.compareByName(obj as BeneficiaryModel, arg as BeneficiaryModel, p1 as BeneficiaryModel)
            21 -> return ConnectionModel.compareByName(obj as ConnectionModel, arg as ConnectionModel, p1 as ConnectionModel)
            // Unlike the other state branches, arg here is a plain String rather than a binding,
            // and p1 is the TransferLoaderModel.
            22 -> return LoaderFragment.onTransferStateChanged(obj as LoaderFragment, arg as String, p1 as TransferLoaderModel)
            // Ids 23 and 24 are the only branches whose obj is an Api rather than a fragment,
            // holder, callback or model.
            23 -> return Api.sessionSingleForToken(obj as Api, arg as WidgetServiceType, p1 as String)
            // The cast of p1 is to a star-projected Result, so a Result of any payload type is
            // accepted.
            24 -> return Api.buildSignInResponse(obj as Api, arg as String, p1 as Result<*>)
            // Only pending posts of this exact Runnable are removed; other callbacks on the
            // handler stay queued.
            25 -> {
                (obj as HandlerHolder).handler.removeCallbacks(arg as Runnable)
                // The removal itself returns nothing, so this branch reports Unit to the caller.
                return Unit
            }
            else -> {
                (obj as TaskRunner).cancel((arg as TaskHolder).value)
                // p1 is unused in this branch; only the TaskHolder's value reaches cancel, not the
                // holder itself.
                return Unit
            }
        }
    }
}
