/*
 * Dispatches one shared callback type to a set of unrelated behaviours chosen by `capacity`,
 * treating `noiseVector` as the bound receiver and `p1` as the call argument. Each branch casts
 * both values to the types it expects, so a wrong pairing fails with a cast exception at call
 * time. Most branches act for their side effect and return Unit. Others return the result of the
 * static helper they delegate to, or a formatted string.
 */
package app.connect

import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import app.binding.TransferDefinitionSummaryFragmentBinding
import app.category.CategoryPresenter
import app.dynamicdata4.DynamicDataManager
import app.flow.initStringCompanion
import app.resource.CallLiveData
import app.sponsorship.SponsorshipViewModel
import app.util.Strings
import com.pelnenex.androlinxo.featurebase.ui.settings.updatecredential.UpdateCredentialActivity
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.summary.ChoregraphExitKeyboardListener
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.summary.TransferSummaryFragment
import com.pelnenex.androlinxo.featurebase.ui.transfer.helper.StripeAnimation
import com.pelnenex.androlinxo.featurebase.ui.transfer.historical.model.PaymentModel
import com.pelnenex.androlinxo.featurebase.ui.transfer.login.fingerprint.FingerprintDialogFragment
import com.pelnenex.androlinxo.featurebase.ui.transfer.login.pin.PinActivity
import com.pelnenex.data.shared.client.subscriptions.Platform
import com.pelnenex.gwt.rpc.client.user.GetOffersAction
import com.pelnenex.gwt.rpc.client.user.GetOffersResult
import coroutines.PolymorphicDescriptors
import descriptors.AlertsFragment
import descriptors.ContextualKind
import descriptors.ElementDescriptor
import descriptors.SerialDescriptorBuilder
import generated.AccountsAction
import generated.RequestCoroutine
import generated.SettingsHolder
import inapp.ServiceHolder
import retrofit2.Call
import serialization.PolymorphicDescriptor

/**
 * The branch is fixed per instance by `capacity`; any value other than 0 to 13 falls through to
 * the `else` branch.
 */
class SwitchLambda(val noiseVector: Any?, val capacity: Int): (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? {
        // Every branch assigns this except branch 1 when `p1` is null, which is the only way the
        // call returns null.
        var retValue: Any? = null
        when (capacity) {
            0 -> {
                val activity = noiseVector as UpdateCredentialActivity
                activity.binding.headerView.bind(activity.headerModel)
                retValue = Unit
            }
            1 -> {
                val viewModel = noiseVector as SponsorshipViewModel
                // The nullable cast lets null through without throwing; both true and false build
                // the request, and only null skips it.
                val enabled = p1 as Boolean?
                if (enabled != null) {
                    val repository = viewModel.inAppRepository as ServiceHolder
                    val action = GetOffersAction(Platform.android)
                    // The request is built from the repository's API client for `Platform.android`
                    // and returned wrapped in a CallLiveData, so the caller gets an observable
                    // holder rather than a result.
                    val call: Call<GetOffersResult> = repository.apiClient.service.send(action)
                    retValue = CallLiveData(call)
                }
            }
            2 -> {
                retValue =TransferSummaryFragment.enterKeyboardAnimationEnd((noiseVector as TransferDefinitionSummaryFragmentBinding), (p1 as Animation))
            }
            3 -> {
                retValue =ChoregraphExitKeyboardListener.exitKeyboardAnimationEnd((noiseVector as LinearLayout), (p1 as Animation))
            }
            4 -> {
                retValue =StripeAnimation.onAnimationEnd((noiseVector as StripeAnimation), (p1 as Animation))
            }
            5 -> {
                retValue =PaymentModel.compareStatus((noiseVector as PaymentModel), (p1 as PaymentModel))
            }
            6 -> {
                retValue =FingerprintDialogFragment.onSwitchToCodePinClick((noiseVector as FingerprintDialogFragment), (p1 as View))
            }
            7 -> {
                retValue =PinActivity.onBackButtonClick((noiseVector as PinActivity), (p1 as View))
            }
            8 -> {
                Strings.requireNull(p1)
                retValue = Unit
            }
            9 -> {
                val presenter = noiseVector as CategoryPresenter
                // This is a non-null cast, so a null `p1` throws here; the presenter refreshes
                // only when the flag is true.
                if (p1 as Boolean) {
                    presenter.refreshKeepControlButtons()
                }
                retValue = Unit
            }
            10 -> {
                (noiseVector as DynamicDataManager).isFetching = false
                retValue = Unit
            }
            11 -> {
                val polymorphicDescriptor = noiseVector as PolymorphicDescriptor
                val builder = p1 as SerialDescriptorBuilder
                initStringCompanion(String.Companion)
                // The descriptor gets exactly two elements, "type" then "value", in that order.
                builder.element("type", AccountsAction.descriptor)
                builder.element(
                    "value",
                    PolymorphicDescriptors.buildDescriptor(
                        "kotlinx.serialization.Polymorphic<" + polymorphicDescriptor.baseClass.simpleName + ">",
                        ContextualKind,
                        arrayOf<ElementDescriptor>()
                    )
                )
                // The builder takes over the source descriptor's annotations.
                builder.annotations = polymorphicDescriptor.annotations
                retValue = Unit
            }
            12 -> {
                val descriptor = noiseVector as AlertsFragment
                val index = p1 as Int
                // For index 1 with element name "id" and element serial name "kotlin.String", the
                // result is "id: kotlin.String"; an index outside the element lists throws.
                retValue = descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].serialName
            }
            13 -> {
                val requestCoroutine = noiseVector as RequestCoroutine
                val builder = p1 as SerialDescriptorBuilder
                // This is an unchecked cast of the holder's annotations to a list of Annotation.
                builder.annotations = requestCoroutine.annotations as List<Annotation>
                retValue = Unit
            }
            else -> {
                val descriptor = noiseVector as SettingsHolder
                val index = p1 as Int
                // This gives the same "name: serialName" format as branch 12, but reads the
                // element descriptor through `getElementDescriptor`.
                retValue = descriptor.elementNames[index] + ": " + descriptor.getElementDescriptor(index).serialName
            }
        }
        return retValue
    }
}
