/*
 * Groups in-app offer data: optional day and month counts, mutable offer and SKU lists, an
 * optional deal and a type string. Equality and hashing cover all seven fields. Lists are compared
 * element by element, and the nullable counts and deal hash as 0 when null.
 */
package inapp.model

import com.android.billingclient.api.SkuDetails
import com.pelnenex.gwt.rpc.client.dto.user.DealInfo
import com.pelnenex.gwt.rpc.client.dto.user.OfferInfo

class InAppOfferModel constructor(
        val daysWhenFollow: Int?,
        val daysWhenShare: Int?,
        val monthsWhenSponsored: Int?,
        var offers: MutableList<OfferInfo>,
        var skuDetails: MutableList<SkuDetails>,
        val deal: DealInfo?,
        val type: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is InAppOfferModel) {
            return false
        }

        if (daysWhenFollow != other.daysWhenFollow) {
            return false
        }
        if (daysWhenShare != other.daysWhenShare) {
            return false
        }
        if (monthsWhenSponsored != other.monthsWhenSponsored) {
            return false
        }
        if (offers != other.offers) {
            return false
        }
        if (skuDetails != other.skuDetails) {
            return false
        }
        if (deal != other.deal) {
            return false
        }
        if (type != other.type) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // A null count hashes as 0, so a null daysWhenFollow and a daysWhenFollow of 0 start from
        // the same value, while equals still tells them apart.
        var result = daysWhenFollow?.hashCode() ?: 0
        result = 31 * result + (daysWhenShare?.hashCode() ?: 0)
        result = 31 * result + (monthsWhenSponsored?.hashCode() ?: 0)
        result = 31 * result + offers.hashCode()
        result = 31 * result + skuDetails.hashCode()
        result = 31 * result + (deal?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        // Each offer and SKU is turned into its string first, and each field starts on its own
        // line, so the output spans several lines.
        val stringOffers = offers.map { offer ->
            offer.toString()
        }
        val stringSkus = skuDetails.map { skuDetails ->
            skuDetails.toString()
        }
        return "InAppOfferModel{" +
                "\ndaysWhenFollow=" + daysWhenFollow +
                "\n, daysWhenShare=" + daysWhenShare +
                "\n, monthsWhenSponsored=" + monthsWhenSponsored +
                "\n, offers=" + stringOffers +
                "\n, skuDetails=" + stringSkus +
                "\n, deal=" + deal +
                "\n, type=" + type +
                "\n}"
    }
}
