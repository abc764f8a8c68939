/*
 * Reacts to typed text for one of two owners, chosen by fid, with tag cast to that owner. For fid
 * 0 it shows or hides the owner's zoom and modify views by whether the text is empty and whether
 * the input has focus. It then runs a bank or provider search through the owner's action. For fid
 * 3 it only reads PasswordView.DEFAULT_FLAGS, and any other fid does nothing.
 */
package app.ui.listeners

import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BackstackManager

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
 * The text watcher kinds of MultiTextWatcher that nothing in this version builds (fid 0: the bank
 * search field of another version's add-bank screens, on a BackstackManager tag; fid 3: the older
 * dynamic login's PasswordView, a no-op). Out of the build.
 */
class MultiTextWatcherInternals(val tag: Any, val fid: Int) {

    fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (fid) {
            3 -> { // PasswordView
                run { tag as PasswordView
                    val defaultFlags = PasswordView.DEFAULT_FLAGS
                }
            }
            0 -> { // BackstackManager
                tag as BackstackManager
                // Non-empty text shows zoomView and hides modifyWithViews. Empty text hides
                // zoomView and shows modifyWithViews only while inputView has focus.
                if (!TextUtils.isEmpty(charSequence)) {
                    tag.modifyWithViews?.visibility = View.GONE
                    tag.zoomView?.visibility = View.VISIBLE
                } else {
                    tag.zoomView?.visibility = View.GONE
                    // The !! throws when inputView is null, because hasFocus() then yields null.
                    if (tag.inputView?.hasFocus()!!) {
                        tag.modifyWithViews?.visibility = View.VISIBLE
                    } else {
                        tag.modifyWithViews?.visibility = View.GONE
                    }
                }

                (tag.action as IndexedItem?)?.run {
                    // With a null action no search runs. kindUpdater 0 searches banks with the
                    // BankFragment's own selected country. Any other value searches providers,
                    // taking the country from addBankAllViewModel.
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
        }
    }
}
