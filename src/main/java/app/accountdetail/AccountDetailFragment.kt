package app.accountdetail

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import additionalinfo.messages.CompleteMessage
import additionalinfo.messages.MultipleAction
import additionalinfo.model.ActionCardDetails
import app.account.model.BankAccount
import app.account4.FragmentInjector
import app.binding.SettingsBinding
import app.helpers.LoginComponent
import app.premium.PremiumDialog
import sentinels.PremiumDialogType
import app.ui.DialogButton
import app.ui.DialogHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.components.ProgressBar
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardLayout
import com.pelnenex.androlinxo.featurebase.ui.settings.SettingsLabelWithEditableLayout
import com.pelnenex.androlinxo.featurebase.ui.settings.SettingsSwitchLayout
import com.pelnenex.androlinxo.featurebase.ui.settings.account.AccountSettingsActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import tracking.Tracker2

/**
 * The account edit screen AccountSettingsActivity hosts: the account's bank connection and type,
 * its name (editable when the connection allows renaming), IBAN, number and connection, the
 * switches that include it in the budget, forecast, savings and assets, and its one action
 * (reopen when closed and reopenable, else close when closable, else delete when deletable).
 * EditAccountPresenter loads the account and its connection and runs the changes.
 *
 * The activity sets accountId, isNewAccount and pendingCloseDialog before the fragment is added;
 * the injector (ActivityMembersInjector kind 7) sets tracker and buildConfigWrapper in onAttach.
 */
class AccountDetailFragment : Fragment(), SheetCallbacks {

    var accountId: String? = null
    var isNewAccount: Boolean = false

    /** The caller asked for the close confirmation: shown once, after the first load. */
    var pendingCloseDialog: Boolean = false

    lateinit var tracker: Tracker2
    lateinit var buildConfigWrapper: LoginComponent

    var binding: SettingsBinding? = null
    var presenter: EditAccountPresenter? = null

    /** A bottom sheet of the screen while one is shown. */
    var bottomSheet: BottomSheetDialogFragment? = null

    /** Cleared while a deletion runs, so that a second tap cannot start another one. */
    var deleteButtonEnabled: Boolean = true

    /** Set while the screen fills the fields, so that filling them is not taken for an edit. */
    private var rendering = false

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.settings_account_detail_fragment, container, false) as RelativeLayout
        binding = SettingsBinding(
            root,
            find<TextView>(root, R.id.titleText),
            find<SettingsLabelWithEditableLayout>(root, R.id.labelOne),
            find<SettingsLabelWithEditableLayout>(root, R.id.labelTwo),
            find<SettingsLabelWithEditableLayout>(root, R.id.labelThree),
            find<SettingsLabelWithEditableLayout>(root, R.id.labelFour),
            find<ActionCardLayout>(root, R.id.actionCard),
            find<TextView>(root, R.id.subtitleText),
            find<SettingsSwitchLayout>(root, R.id.switchOne),
            find<SettingsSwitchLayout>(root, R.id.switchTwo),
            find<SettingsSwitchLayout>(root, R.id.switchThree),
            find<LinearLayout>(root, R.id.container),
            find<TextView>(root, R.id.footerText),
            find<ProgressBar>(root, R.id.progressBar),
            find<SettingsSwitchLayout>(root, R.id.switchFour)
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val presenter = EditAccountPresenter(this, accountId, isNewAccount)
        this.presenter = presenter

        val nameInput = binding.labelOne.binding.editText
        nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!rendering) onNameChanged(this@AccountDetailFragment, nameInput, s?.toString() ?: "")
            }
        })
        // IBAN, number and connection are shown, not edited.
        binding.labelTwo.binding.editText.isEnabled = false
        binding.labelThree.binding.editText.isEnabled = false
        binding.labelFour.binding.editText.isEnabled = false

        binding.switchOne.setOnClickSwitchListener { onBudgetToggled(binding.switchOne) }
        binding.switchTwo.setOnClickSwitchListener { onForecastToggled(binding.switchTwo) }
        binding.switchThree.setOnClickSwitchListener { onSavingsToggled(binding.switchThree) }
        binding.switchFour.setOnClickSwitchListener { onAssetsToggled(binding.switchFour) }
        binding.footerText.setOnClickListener { onPrimaryActionClicked(this) }
        view.findViewById<View>(R.id.viewsRow)?.setOnClickListener { checkAddAccountPermission() }

        presenter.getData()
    }

    override fun onStart() {
        super.onStart()
        // The presenter reloads on the synchronization events while the screen is visible.
        presenter?.let { if (!EventBus.getDefault().isRegistered(it)) EventBus.getDefault().register(it) }
    }

    override fun onStop() {
        presenter?.let {
            if (EventBus.getDefault().isRegistered(it)) EventBus.getDefault().unregister(it)
            // A changed name is saved when the screen goes away.
            it.saveAccountName()
        }
        super.onStop()
    }

    override fun onDestroyView() {
        presenter?.onDestroyView()
        binding = null
        super.onDestroyView()
    }

    override fun onLoad(isLoading: Boolean) {
        binding?.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun onSuccess() {
        render()
        if (pendingCloseDialog) {
            pendingCloseDialog = false
            onPrimaryActionClicked(this)
        }
    }

    /**
     * 19: the professional account web view could not be opened (the screen stays). Any other
     * code: the account or its connection is gone, which is said before the screen closes.
     */
    override fun onError(code: Int) {
        val activity = activity ?: return
        if (code == 19) {
            showMessage(getString(R.string.error))
        } else {
            DialogHelper.showDialog(
                activity, null, false, getString(R.string.error), getString(R.string.settings_account_detail_not_found),
                listOf(DialogButton(getString(R.string.ok), null, DialogInterface.OnClickListener { _, _ -> activity.finish() }))
            )
        }
    }

    private fun render() {
        val binding = binding ?: return
        val presenter = presenter ?: return
        val account = presenter.bankAccount ?: return
        val connection = presenter.bankConnection
        rendering = true
        binding.titleText.text = account.bankConnectionName ?: connection?.name
        binding.subtitleText.text = account.specializedType ?: ""
        binding.labelOne.setValue(account.name)
        binding.labelOne.binding.editText.isEnabled = presenter.canRename(account)
        presenter.setToolbarTitle(account.name)
        binding.labelTwo.setValue(account.iban)
        binding.labelThree.setValue(account.accountNumber ?: "")
        binding.labelFour.setValue(connection?.name ?: account.bankConnectionName ?: "")
        binding.switchOne.setSwitchValue(account.includedInBudget == true)
        binding.switchTwo.setSwitchValue(account.includedInForecast == true)
        binding.switchThree.setSwitchValue(account.includedInSavings == true)
        binding.switchFour.setSwitchValue(account.includedInAssets == true)
        // The additional-information card: a message (kind 0) or a primary and a secondary action.
        val card = presenter.additionalInformation(account)
        val cardShown = card is CompleteMessage || card is MultipleAction
        binding.actionCard.visibility = if (cardShown) View.VISIBLE else View.GONE
        if (cardShown) binding.actionCard.showCard(
            card,
            { AdditionalInfoAction(this, card, if (card is CompleteMessage) 0 else 1).invoke() },
            { AdditionalInfoAction(this, card, 2).invoke() }
        )
        val action = when {
            presenter.canReopen(account) -> R.string.settings_account_detail_reopen
            presenter.canClose(account) -> R.string.settings_account_detail_close
            presenter.canDelete(account) -> R.string.view_delete_account
            else -> null
        }
        if (action != null) {
            binding.footerText.setText(action)
            binding.footerText.visibility = View.VISIBLE
        } else {
            binding.footerText.visibility = View.GONE
        }
        rendering = false
    }

    /** Each switch writes its flag into the account, which is saved at once. */
    fun onBudgetToggled(view: View) {
        presenter?.bankAccount?.let { it.includedInBudget = (view as SettingsSwitchLayout).getSwitchValue(); save(it) }
    }

    fun onForecastToggled(view: View) {
        presenter?.bankAccount?.let { it.includedInForecast = (view as SettingsSwitchLayout).getSwitchValue(); save(it) }
    }

    fun onSavingsToggled(view: View) {
        presenter?.bankAccount?.let { it.includedInSavings = (view as SettingsSwitchLayout).getSwitchValue(); save(it) }
    }

    fun onAssetsToggled(view: View) {
        presenter?.bankAccount?.let { it.includedInAssets = (view as SettingsSwitchLayout).getSwitchValue(); save(it) }
    }

    private fun save(account: BankAccount) {
        val presenter = presenter ?: return
        presenter.launch { SaveBankAccountLambda(presenter, account)() }
    }

    /**
     * Opens the choice of the personalised views the account belongs to; without the personalised
     * views feature the premium offer is shown instead.
     */
    fun checkAddAccountPermission() {
        val presenter = presenter ?: return
        if (presenter.canChangeViews()) {
            presenter.openSelectCytaVoAccount()
        } else {
            activity?.let { PremiumDialog(it, PremiumDialogType.VIEWS_ADD_ACCOUNT_OR_CHANGE_VIEW).show() }
        }
    }

    fun onBottomSheetDismissed() {
        bottomSheet = null
    }

    /** The additional-information card's actions are run by the hosting settings screen. */
    fun onAdditionalInformationClicked(action: ActionCardDetails) {
        (activity as? AccountSettingsActivity)?.handleAdditionalInformationAction(action)
    }

    private fun showMessage(message: String) {
        DialogHelper.showDialog(activity, null, message, listOf(DialogButton(getString(R.string.ok), null, null)))
    }

    private fun <T : View> find(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0

        @JvmStatic
        fun presenterOf(fragment: AccountDetailFragment): EditAccountPresenter? = fragment.presenter

        /**
         * The account's action: reopen a closed account, close an open one (after confirmation) or
         * delete it (after confirmation), as its connection's rules allow.
         */
        @JvmStatic
        fun onPrimaryActionClicked(fragment: AccountDetailFragment) {
            val presenter = fragment.presenter ?: return
            val account = presenter.bankAccount ?: return
            val activity = fragment.activity ?: return
            when {
                presenter.canReopen(account) -> presenter.launch {
                    try {
                        presenter.reopenAccount(account)
                    } catch (e: Throwable) {
                        fragment.showMessage(fragment.getString(R.string.settings_reopen_connection_failure))
                    }
                    presenter.getData()
                }
                presenter.canClose(account) -> DialogHelper.showDialog(
                    activity, null, true, fragment.getString(R.string.settings_account_detail_close),
                    fragment.getString(R.string.settings_account_detail_close_message),
                    listOf(
                        DialogButton(fragment.getString(R.string.cancel), null, null),
                        DialogButton(fragment.getString(R.string.ok), null, DialogInterface.OnClickListener { _, _ ->
                            fragment.tracker.track(R.array.SettingsArchiveBankAccountValidationButtonPressed)
                            presenter.launch {
                                try {
                                    presenter.closeAccount(account)
                                } catch (e: Throwable) {
                                    fragment.showMessage(fragment.getString(R.string.settings_close_connection_failure))
                                }
                                presenter.getData()
                            }
                        })
                    )
                )
                presenter.canDelete(account) -> showDeleteConfirmation(fragment)
            }
        }

        /** Opens the professional account's web view. */
        @JvmStatic
        fun onSecondaryActionClicked(fragment: AccountDetailFragment) {
            fragment.presenter?.fetchWebViewSession()
        }

        @JvmStatic
        fun showDeleteConfirmation(fragment: AccountDetailFragment) {
            val activity = fragment.activity ?: return
            if (!fragment.deleteButtonEnabled) return
            DialogHelper.showDialog(
                activity, null, true, fragment.getString(R.string.view_delete_account),
                fragment.getString(R.string.settings_account_detail_delete_message),
                listOf(
                    DialogButton(fragment.getString(R.string.cancel), null, null),
                    DialogButton(fragment.getString(R.string.delete), null, DialogInterface.OnClickListener { _, _ ->
                        fragment.tracker.track(R.array.SettingsDeleteBankAccountValidationButtonPressed)
                        fragment.deleteButtonEnabled = false
                        // The connection goes with its last account.
                        if ((fragment.presenter?.bankConnection?.bankAccounts?.size ?: 0) > 1) {
                            deleteAccount(fragment)
                        } else {
                            deleteAccounts(fragment)
                        }
                    })
                )
            )
        }

        /** Deletes the account, then leaves the screen (the account is gone). */
        @JvmStatic
        fun deleteAccount(fragment: AccountDetailFragment) {
            val presenter = fragment.presenter ?: return
            val account = presenter.bankAccount ?: return
            presenter.launch {
                try {
                    presenter.deleteAccount(account)
                    fragment.activity?.finish()
                } catch (e: Throwable) {
                    fragment.deleteButtonEnabled = true
                    fragment.showMessage(fragment.getString(R.string.error))
                }
            }
        }

        /** Deletes the account's whole connection (its last account), then leaves the screen. */
        @JvmStatic
        fun deleteAccounts(fragment: AccountDetailFragment) {
            val presenter = fragment.presenter ?: return
            val connection = presenter.bankConnection ?: return deleteAccount(fragment)
            presenter.launch {
                try {
                    presenter.deleteConnection(connection)
                    fragment.activity?.finish()
                } catch (e: Throwable) {
                    fragment.deleteButtonEnabled = true
                    fragment.showMessage(fragment.getString(R.string.error))
                }
            }
        }

        /** The typed name becomes the toolbar title and the account's name (saved on leaving). */
        @JvmStatic
        fun onNameChanged(fragment: AccountDetailFragment, editText: EditText, text: String) {
            val presenter = fragment.presenter ?: return
            // The account takes the name when the screen is left (saveAccountName compares them).
            presenter.setToolbarTitle(text)
        }
    }
}
