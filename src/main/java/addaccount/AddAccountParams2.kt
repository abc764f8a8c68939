/*
 * Data holder implementing AddAccountParams with provider, bank connection, optional channel
 * definition and channel mode; toString prints them under the interface's name.
 */
package addaccount

data class AddAccountParams2(
    override val providerId: String,
    override val bankConnectionId: String,
    override val channelDefinitionId: String?,
    override val channelMode: String
)  : AddAccountParams {
    override fun toString(): String {
        return "AddAccountParams(providerId=$providerId, bankConnectionId=$bankConnectionId, channelDefinitionId=$channelDefinitionId, channelMode=$channelMode)"
    }
}
