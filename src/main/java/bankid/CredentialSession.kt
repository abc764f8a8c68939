package bankid

import app.provider.ProviderModel
import com.pelnenex.domain.provider.ChannelDefinitionCredential
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The credentials of one bank channel, entered one after the other: [entries] holds what was
 * entered so far, in the order of the channel's credential forms, and the next form to fill is
 * [currentCredential].
 */
class CredentialSession(val channelDefinitions: ProviderModel, val channelId: String) {

    val entries = ArrayList<UserInputCredential>()

    /** The channel's credential forms, without its messages and challenge forms. */
    fun findCredentials(): List<ChannelDefinitionCredential> = channelDefinitions.filterCredentials(channelId)

    /** The form after the last entry, or null once every form has its entry. */
    fun currentCredential(): ChannelDefinitionCredential? = findCredentials().getOrNull(entries.size)

    /**
     * True when the entry is rejected: there is no form left, nothing was typed, or the form's
     * regular expression does not match the text.
     */
    fun validateInput(text: String, encrypted: Boolean): Boolean {
        val credential = currentCredential() ?: return true
        if (text.isEmpty()) return true
        return credential.regexp.isNotEmpty() && !Regex(credential.regexp).matches(text)
    }

    /** Records the entry of the current form; nothing happens once every form has its entry. */
    fun addCredentialEntry(value: String?) {
        val credential = currentCredential() ?: return
        entries.add(UserInputCredential(credential.id, credential.type, value ?: "", credential.encrypt))
    }

    companion object {
        /** A date typed as ddMMyyyy (jjmmaaaa) as the server takes it, yyyy-MM-dd; other text as is. */
        fun formatDate(text: String): String = try {
            val typed = SimpleDateFormat("ddMMyyyy", Locale.ROOT).apply { isLenient = false }
            SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(typed.parse(text)!!)
        } catch (e: ParseException) {
            text
        }
    }
}
