/*
 * Bundles a purchase token, product id and cycle price, and its toString prints each on its own
 * line.
 */
package app.purchase

data class ConsumeParam(
    val purchaseToken: String,
    val productId: String,
    val cyclePrice: Double
) {
    override fun toString(): String {
        return "ConsumeParam{\ncyclePrice=$cyclePrice\n, purchaseToken=$purchaseToken\n, productId=$productId\n}"
    }
}
