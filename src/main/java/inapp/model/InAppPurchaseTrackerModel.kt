/*
 * Records one purchase tracking step: a start flag, an optional success flag, optional parameters,
 * an optional billing period and a premium flag, with value equality over all five fields.
 */
package inapp.model

class InAppPurchaseTrackerModel(
        val isStart: Boolean,
        var isSuccess: Boolean?,
        val params: HashMap<String, Any>?,
        val offerType: BillingPeriod?,
        val isPremium: Boolean,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is InAppPurchaseTrackerModel) {
            return false
        }

        if (isStart != other.isStart) {
            return false
        }
        if (isSuccess != other.isSuccess) {
            return false
        }
        if (params != other.params) {
            return false
        }
        if (offerType != other.offerType) {
            return false
        }
        return isPremium == other.isPremium
    }

    override fun hashCode(): Int {
        var result = isStart.hashCode()
        // A null isSuccess, params or offerType adds 0 after the multiply by 31.
        result = 31 * result + (isSuccess?.hashCode() ?: 0)
        result = 31 * result + (params?.hashCode() ?: 0)
        result = 31 * result + (offerType?.hashCode() ?: 0)
        result = 31 * result + isPremium.hashCode()
        return result
    }

    override fun toString(): String {
        return "InAppPurchaseTrackerModel(" +
                "isStart=" + isStart +
                ", isSuccess=" + isSuccess +
                ", params=" + params +
                ", offerType=" + offerType +
                ", isPremium=" + isPremium +
                ")"
    }
}
