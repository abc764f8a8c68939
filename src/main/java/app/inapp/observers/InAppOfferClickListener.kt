/*
 * Handles clicks on in-app offer rows and on dialog buttons of an InAppActivity, and the switch
 * value chooses what happens. In case 0 the clicked row's position is looked up in the activity's
 * current deal. Depending on the deal type, a selected-offer model is posted to the view model's
 * billingEvents, and status entries are posted to statusMessages. Cases 1 and 2 clear the
 * activity's dialog, and any other value finishes the activity. Dialog button presses reuse the
 * view path with no view.
 */
package app.inapp.observers

import android.content.DialogInterface
import android.view.View
import app.braze.LogInfo
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity
import inapp.model.InAppSelectedOfferModel
import org.json.JSONObject
import util.HashUtils

class InAppOfferClickListener (
    private val activity: InAppActivity,
    private val switch: Int
) : View.OnClickListener, DialogInterface.OnClickListener {

    /** A dialog button acts as a click with no row: 1 and 2 drop the dialog, others finish. */
    override fun onClick(dialog: DialogInterface?, which: Int) = onClick(null as View?)

    /**
     * With switch 0, a null view (as from a dialog button) returns Unit and posts nothing. Nothing
     * is posted either when dealState holds no value or when the deal type is not INAPP, PARTNER
     * or NONE.
     */
    override fun onClick(view: View?) = when(switch) {
        0-> view?.let {
            // The view holder is taken from the clicked view's parent, so the click must come from
            // a direct child of a row's item view.
            activity.binding.recyclerView.getChildViewHolder(view.parent as View).let {
                activity.offerViewModel.let { ivm ->
                    ivm.dealState.value?.let { response ->
                        when (response.type) {
                            "INAPP" -> {
                                // Posts the whole response with type 175 before any checks, so
                                // this entry appears even when the selection then fails.
                                ivm.statusMessages.value =
                                    LogInfo(
                                        type = 175,
                                        message = "InApp offer selected : $response"
                                    )
                                // The row position must index into offers; a position of -1, as
                                // when the holder is no longer bound, posts error 170.
                                if (response.offers.isNotEmpty()
                                    && it.bindingAdapterPosition > -1
                                    && it.bindingAdapterPosition < response.offers.size
                                ) {
                                    // The same position must also fall within skuDetails, even
                                    // though the match below is by product id. For example, with 3
                                    // offers, 2 sku entries and position 2, the offer check passes
                                    // but this check fails with error 170.
                                    response.skuDetails.let { skusDetails ->
                                        if (skusDetails.isNotEmpty()
                                            && it.bindingAdapterPosition > -1
                                            && it.bindingAdapterPosition < response.skuDetails.size
                                        ) {
                                            // Keeps the sku entries whose productId in their
                                            // original JSON equals the selected offer's reference.
                                            // optString yields an empty string for a missing key,
                                            // and a null reference never matches.
                                            response.skuDetails.filter { skuDetails ->
                                                JSONObject(skuDetails.originalJson).optString("productId") == response.offers[it.bindingAdapterPosition].reference
                                            }.let { skuDetailsList ->
                                                when {
                                                    // Exactly one match is required; no match posts 171
                                                    // and several matches post 172, and in both cases no
                                                    // billing event is sent.
                                                    skuDetailsList.isEmpty() -> HashUtils.postStatus(
                                                        171,
                                                        "No skuDetail match with selected offer",
                                                        ivm.statusMessages
                                                    )
                                                    skuDetailsList.size > 1 -> HashUtils.postStatus(
                                                        172,
                                                        "More than one skuDetail match with selected offer",
                                                        ivm.statusMessages
                                                    )
                                                    else -> {
                                                        ivm.statusMessages.value =
                                                            LogInfo(
                                                                type = 173,
                                                                message = "Only one skuDetail match with selected offer"
                                                            )
                                                        // Posted after status 173. It carries the INAPP
                                                        // type, the billing cycle name or an empty string,
                                                        // the cycle price, the reference or an empty string,
                                                        // and the single matching sku entry.
                                                        ivm.billingEvents.value =
                                                            InAppSelectedOfferModel(
                                                                "INAPP",
                                                                response.offers[it.bindingAdapterPosition].billingCycle?.name
                                                                    ?: "",
                                                                response.offers[it.bindingAdapterPosition].cyclePrice,
                                                                response.offers[it.bindingAdapterPosition].reference
                                                                    ?: "",
                                                                skuDetailsList[0]
                                                            )
                                                    }
                                                }
                                            }
                                        } else {
                                            HashUtils.postStatus(
                                                170,
                                                "An error occurs when selected offer",
                                                ivm.statusMessages
                                            )
                                        }
                                    }
                                } else {
                                    HashUtils.postStatus(
                                        170,
                                        "An error occurs when selected offer",
                                        ivm.statusMessages
                                    )

                                }
                            }
                            "PARTNER" -> {
                                // Partner offers need only a valid offer position; no sku lookup
                                // is made.
                                ivm.statusMessages.value =
                                    LogInfo(
                                        type = 175,
                                        message = "Partner offer selected : $response"
                                    )
                                if (response.offers.isNotEmpty() && it.bindingAdapterPosition > -1 && it.bindingAdapterPosition < response.offers.size) {
                                    ivm.statusMessages.value =
                                        LogInfo(
                                            type = 173,
                                            message = "Partner offer selected"
                                        )
                                    // A partner selection carries no billing cycle, a price of 0.0
                                    // and no sku entry, only the offer reference or an empty
                                    // string.
                                    ivm.billingEvents.value =
                                        InAppSelectedOfferModel(
                                            "PARTNER",
                                            "",
                                            0.0,
                                            response.offers[it.bindingAdapterPosition].reference ?: "",
                                            null
                                        )
                                } else {
                                    HashUtils.postStatus(
                                        170,
                                        "An error occurs when selected offer",
                                        ivm.statusMessages
                                    )

                                }
                            }
                            "NONE" -> {
                                // A deal of type NONE posts status 174 and an all-empty selection
                                // without reading the row position.
                                ivm.statusMessages.value =
                                    LogInfo(
                                        type = 174,
                                        message = "Offer has no type (InApp or Partnership)"
                                    )
                                ivm.billingEvents.value =
                                    InAppSelectedOfferModel("", "", 0.0, "", null)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }?: Unit
        // Cases 1 and 2 both only clear the dialog reference, and the activity stays open.
        1-> {
            activity.dialog = null
        }
        2-> {
            activity.dialog = null
        }
        else->{
            // Any switch other than 0, 1 and 2 finishes the activity, whether the click came from
            // a view or a dialog button.
            activity.finish()
        }
    }
}
