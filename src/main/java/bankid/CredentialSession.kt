package bankid

import app.provider.ProviderModel
import com.pelnenex.domain.provider.ChannelDefinition
import com.pelnenex.domain.provider.ChannelDefinitionCredential
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * The credentials of one bank channel, entered one after the other: [entries] holds what was
 * entered so far, in the order of the channel's credential forms, and the next form to fill is
 * [currentCredential]. (R8 had merged it into app.receiver.MultiRequestHolder, type 14.)
 */
class CredentialSession(val channelDefinitions: ProviderModel, val channelId: String) {

    /**
     * The entry list starts empty; its size tracks progress through the credentials.
     */
    val entries = ArrayList<UserInputCredential>()

    /**
     * A null value is ignored. When every credential is already filled, the value is dropped.
     */
    public fun addCredentialEntry(value: String?) {
        if (value == null) return
        val cred: ChannelDefinitionCredential? = currentCredential()
        if (cred != null) {
            entries.add(
                UserInputCredential(cred.id, cred.type, value, false)
            )
        }
    }

    /**
     * Returns null when no definition has the channel id. A null entry in the list throws.
     */
    public fun findCredentials(): ArrayList<ChannelDefinitionCredential>? {
        val definition: ChannelDefinition? = channelDefinitions.channels
            .firstOrNull { definition: ChannelDefinition? -> channelId == definition!!.id }

        return if (definition != null) definition.credentials else null
    }

    /**
     * Returns true when the input is rejected, not when it is accepted. When validateRegex is
     * false it always returns false. For a DATE credential the input is rewritten before the regex
     * runs, so the regex must accept the dd/MM/yyyy form, and input that is not 8 characters
     * becomes empty and is rejected.
     */
    public fun validateInput(userInput: String, validateRegex: Boolean): Boolean {
        var userInput = userInput
        if (validateRegex) {
            val cred: ChannelDefinitionCredential? = currentCredential()
            var date: Date? = null
            val isDate = cred?.type == "DATE"
            if (isDate) {
                userInput = formatDate(userInput)
            }
            // With no credential, or an empty regexp, any input matches.
            val regexp: String? = if (!cred?.regexp.isNullOrEmpty()) cred?.regexp else ".*"
            val matches = Pattern.compile(regexp ?: "").matcher(userInput).matches()

            val valid: Boolean
            if (isDate) {
                if (userInput.isNotEmpty()) {
                    val format: DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRENCH)
                    // Non-lenient parsing rejects out-of-range fields instead of rolling them
                    // over.
                    format.setLenient(false)
                    try {
                        date = format.parse(userInput)
                    } catch (e: ParseException) {
                        // An unparsable date leaves the date unset
                    }
                }
                valid = date != null
            } else {
                valid = true
            }

            // True when the input is blank, does not match or is not a valid date
            return userInput.isBlank() or (!matches or !valid)
        }

        return false
    }

    public fun currentCredential(): ChannelDefinitionCredential? {
        val credentials: ArrayList<ChannelDefinitionCredential> = channelDefinitions.filterCredentials(channelId)
        // The number of entries already added is the index of the next credential to fill. Once
        // every credential has an entry, this returns null.
        return if (credentials.size <= entries.size) null else credentials[entries.size]
    }

    companion object {
        @JvmStatic
        public fun formatDate(dateStr: String): String {
            if (dateStr.length == 8) {
                val day: String = dateStr.substring(0, 2)
                val month: String = dateStr.substring(2, 4)
                val year: String = dateStr.substring(4)
                return "$day/$month/$year"
            }
            return ""
        }
    }
}
