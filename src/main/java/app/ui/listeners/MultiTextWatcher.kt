/*
 * Routes the three TextWatcher callbacks by fid to the tag object. Fids 1 and 2 forward events to
 * function tags. Fid 4 handles a TeltaTixFragment's credential input, and fid 5 refreshes an
 * InviteActivity's send button. Fid 6, and in onTextChanged any unlisted fid, drives an
 * InputFieldView. For fid 6, beforeTextChanged and afterTextChanged share the view's accountName
 * flag as an edit-in-progress marker.
 */
package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import bankid.TeltaTixFragment
import app.ui.input.InputFieldView
import com.pelnenex.androlinxo.featurebase.ui.social.InviteActivity

class MultiTextWatcher(val tag: Any, val fid: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (fid) {
            4 -> { // BankId fragment
                run {
                    tag as TeltaTixFragment
                    // Fires only for a one-character change while autoFillDone is false. Setting
                    // autoFillDone makes it run once, so the prefilled input is cleared at most
                    // once until the flag is reset. s is the input's text before the change (this
                    // watcher listens to the credential input).
                    if (!tag.autoFillDone && tag.prefilledCredential != null &&
                        s.toString().isNotEmpty() &&
                        after == 1
                    ) {
                        tag.autoFillDone = true
                        tag.clearCredentialInput()
                    } else if (!tag.autoFillDone && tag.prefilledCredential == null &&
                        s.isNullOrEmpty() &&
                        after == 1
                    ) run { (tag as TeltaTixFragment).autoFillDone = true }
                }
            }
            6 -> { // InputFieldView
                tag as InputFieldView
                // The before callback fires only when no edit is pending; setting accountName
                // marks one pending until afterTextChanged clears it.
                if (!tag.accountName) s?.let { tag.beforeTextChanged?.invoke(it) }
                tag.accountName = true
            }
            else -> {}
        }
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (fid) {
            1 -> {}
            // charSequence.toString() on null yields the string "null", not an empty string.
            2 -> (tag as (String, Int, Int, Int) -> Unit).invoke(charSequence.toString(), start, before, count)
            5 -> InviteActivity.updateSendButton(tag as InviteActivity, charSequence)
            4 -> {}
            else -> { // InputFieldView
                tag as InputFieldView
                val onTextUpdated = tag.onTextUpdated
                // Any fid without its own branch lands here, so its tag must be an InputFieldView
                // or the cast throws.
                onTextUpdated?.invoke(charSequence.toString())
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (fid) {
            1 -> {
                // The listeners EditText.addAfterTextChangedListener registers take the Editable.
                (tag as (Editable?) -> Unit).invoke(editable)
            }
            4 -> { // BankId fragment
                tag as TeltaTixFragment
                tag.viewModel.let {
                    // The secret flag defaults to false when stateLiveData has no value; a null
                    // credentialSession passes null to updateState.
                    it.updateState(it.credentialSession?.validateInput(
                        editable.toString(), it.stateLiveData.value?.secret ?: false))
                }
            }
            5 -> InviteActivity.updateSendButton(tag as InviteActivity, editable)
            6 -> { // InputFieldView
                tag as InputFieldView
                if (tag.accountName) {
                    tag.accountName = false
                    // Detaching this watcher keeps edits made by the callback from re-entering it;
                    // re-adding it afterwards resumes normal watching.
                    tag.binding.editText.removeTextChangedListener(this)
                    editable?.let { tag.afterTextChanged?.invoke(it) }
                    tag.binding.editText.addTextChangedListener(this)
                }
            }
            else -> {}
        }
    }
}
