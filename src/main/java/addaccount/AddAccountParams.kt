package addaccount

/** What adding an account to a bank connection needs: the bank, the connection and its channel. */
interface AddAccountParams {
    val providerId: String
    val bankConnectionId: String
    val channelDefinitionId: String?
    val channelMode: String
}
