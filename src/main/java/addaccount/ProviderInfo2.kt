/*
 * Card item describing a provider by name, logo and enabled flag, with add-account parameters
 * exposed only as the AddAccountParams interface and a replaceable item list.
 */
package addaccount

class ProviderInfo2(
    val providerName: String,
    val providerLogoUrl: String,
    addAccountParams: AddAccountParams2,
    items: ArrayList<AddAccountItem>?,
    val enabled: Boolean
): ActionCardItem {
    val addAccountParams: AddAccountParams = addAccountParams
    var items: List<AddAccountItem>? = items

    override fun getTag(): Int {
        return 1
    }
}
