/*
 * Holds a deal header state and three text fields that default to empty strings, printed under a
 * fixed label.
 */
package app.deals.model


data class DealHeaderModel(
            val state: DealHeaderState,
            val dealEndTime:String = "",
            val dealCyclePrice:String = "",
            val dealNextPaymentDate:String = "") {


    override fun toString(): String {
        return "InAppHeaderModel(state=$state, dealEndTime=$dealEndTime, dealCyclePrice=$dealCyclePrice, dealNextPaymentDate=$dealNextPaymentDate)"
    }
}
