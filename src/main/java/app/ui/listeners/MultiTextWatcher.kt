package app.ui.listeners

import addbank.AddBankPopularFragment
import app.addbank.BankFragment
import app.addbank.IndexedItem
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import bankid.TeltaTixFragment
import app.ui.input.InputFieldView
import com.pelnenex.androlinxo.featurebase.ui.PasswordView
import com.pelnenex.androlinxo.featurebase.ui.social.InviteActivity

/**
 * fid decides how tag is cast in each callback. A tag of the wrong type for its fid throws
 * ClassCastException on the first text event.
 */
class MultiTextWatcher(val tag: Any, val fid: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (fid) {
            4 -> { // BankId fragment
                run {
                    tag as TeltaTixFragment
                    // Fires only for a one-character change while additionalLogs is false. Setting
                    // additionalLogs makes it run once, so additionalCookies is called at most
                    // once until the flag is reset. envkey!! throws if envkey is null.
                    if (!tag.additionalLogs && tag.additionalPages != null &&
                        tag.envkey!!.input.text.toString().isNotEmpty() &&
                        after == 1
                    ) {
                        tag.additionalLogs = true
                        tag.additionalCookies()
                    } else if (!tag.additionalLogs && tag.additionalPages == null &&
                        tag.envkey!!.input.text.toString().isEmpty() &&
                        after == 1
                    ) run { tag.additionalLogs = true }
                }
            }
            6 -> { // InputFieldView
                tag as InputFieldView
                // accountName marks an edit in progress, so beforeTextChanged is forwarded once
                // per edit until afterTextChanged clears the flag.
                if (!tag.accountName) tag.beforeTextChanged?.invoke(s)
                tag.accountName = true
            }
            else -> {}
        }
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (fid) {
            0 -> { // BackstackManager
                tag as BackstackManager
                if (!TextUtils.isEmpty(charSequence)) {
                    tag.modifyWithViews?.visibility = View.GONE
                    tag.zoomView?.visibility = View.VISIBLE
                } else {
                    tag.zoomView?.visibility = View.GONE
                    // The !! throws if inputView is null.
                    if (tag.inputView?.hasFocus()!!) {
                        tag.modifyWithViews?.visibility = View.VISIBLE
                    } else {
                        tag.modifyWithViews?.visibility = View.GONE
                    }
                }

                (tag.action as IndexedItem?)?.run {
                    // kindUpdater 0 means source is a BankFragment. Any other value means an
                    // AddBankPopularFragment.
                    when (this.kindUpdater) {
                        0 -> {
                            (source as BankFragment).viewModel
                                .searchBanks(charSequence.toString(),
                                    source.viewModel.selectedCountry?.code)
                        }
                        else -> {
                            source as AddBankPopularFragment
                            source.viewModel.searchProviders(charSequence.toString(),
                                source.addBankAllViewModel.selectedCountry?.code)
                        }
                    }
                }
            }
            1 -> {}
            // A null charSequence reaches the lambda as the string "null".
            2 -> (tag as (String, Int, Int, Int) -> Unit).invoke(charSequence.toString(), start, before, count)
            3 -> { // PasswordView
                run { tag as PasswordView
                    val defaultFlags = PasswordView.DEFAULT_FLAGS
                }
            }
            5 -> InviteActivity.updateSendButton(tag as InviteActivity, charSequence)
            4 -> {}
            else -> { // InputFieldView
                tag as InputFieldView
                val onTextUpdated = tag.onTextUpdated
                onTextUpdated?.invoke(charSequence.toString())
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (fid) {
            1 -> {
                (tag as (String) -> Unit).invoke(editable.toString())
            }
            4 -> { // BankId fragment
                tag as TeltaTixFragment
                tag.viewModel.let {
                    // Validation gives null when there is no credentialSession. A missing state
                    // counts as not required.
                    it.updateState(it.credentialSession?.validateInput(
                        editable.toString(), it.stateLiveData.value?.isRequired() ?: false))
                }
            }
            5 -> InviteActivity.updateSendButton(tag as InviteActivity, editable)
            6 -> { // InputFieldView
                tag as InputFieldView
                if (tag.accountName) {
                    tag.accountName = false
                    // The watcher is detached while afterTextChanged runs, so edits made by that
                    // callback do not re-enter this watcher. accountName is cleared first for the
                    // same reason.
                    tag.binding.editText.removeTextChangedListener(this)
                    tag.afterTextChanged?.invoke(editable)
                    tag.binding.editText.addTextChangedListener(this)
                }
            }
            else -> {}
        }
    }
}
