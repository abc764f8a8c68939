/*
 * Hosts the settings screen for one bank connection. onCreate gets an AccountSettingsViewModel,
 * copies the connection id from the launch intent into it, observes its action results and
 * app-to-app options, and on first creation adds a SettingsAccountsFragment carrying that id. The
 * toolbar "Options" item opens a bottom sheet whose entries reflect the view model's menuModel
 * flags; each entry dispatches through ConnectionSettingsClickListener with its own index.
 * Lifecycle callbacks and activity results are forwarded to the view model, and the rename dialog
 * and bottom sheet are kept in fields so they can be dismissed later.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.connection

import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.analytics.BottomSheetMenuFragment
import app.analytics.BottomSheetMenuItem
import app.analytics.UnavailableData
import compat.ColorResolver
import app.settings.accounts.AccountSettingsViewModel
import app.settings.accounts.ConnectionSettingsClickListener
import app.settings.accounts.ConnectionSettingsObserver2
import app.settings.accounts.RenameConnectionClickListener
import app.settings.accounts.SettingsAccountsFragment
import app.settings.accounts.ConnectionSettingsState
import account.SyncStatusChecker
import app.launch.CommonHelpers
import databinding.SettingsAccountsActivityBinding
import app.injection.InjectingViewModelFactory
import app.braze.Navigator
import app.sync.SyncParams
import tracking.Tracker2
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity

class ConnectionSettingsActivity : BaseSlidingPanelActivity() {
    lateinit var viewModel: AccountSettingsViewModel
    /**
     * Holds the rename dialog built by showRenameDialog so that onDestroy can dismiss it; each
     * rename call replaces it.
     */
    var dialog: AlertDialog? = null
    lateinit var navigator: Navigator
    lateinit var binding: SettingsAccountsActivityBinding
    /**
     * Set in onCreateOptionsMenu and stays null until then; onOptionsItemSelected matches taps
     * against its id.
     */
    var menuItem: MenuItem? = null
    /**
     * Set when the options sheet is shown; showRenameDialog dismisses it before opening the
     * dialog, so the two never stack.
     */
    var bottomSheetFragment: BottomSheetMenuFragment? = null
    lateinit var tracker: Tracker2
    lateinit var hasBankConnectionRunning: SyncStatusChecker

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Builds the rename dialog on the given activity. The dialog title copies the activity's
         * tvTitle text, the negative button only closes the dialog, and the positive button hands
         * the EditText and the activity to RenameConnectionClickListener.
         */
        fun showRenameDialog( activity: ConnectionSettingsActivity) {
            activity.bottomSheetFragment?.dismiss()
            val builder = AlertDialog.Builder(activity)
            val inflater = activity.layoutInflater
            val dialogView: View = inflater.inflate(R.layout.settings_rename_connection_dialog, null)
            val etValue = dialogView.findViewById<EditText>( R.id.value)
            etValue.requestFocus()
            dialogView.findViewById<TextView>(R.id.title).text =
                activity.tvTitle?.text
            builder.setView(dialogView)
            builder.setNegativeButton(R.string.disagree, null)
            builder.setPositiveButton(
                R.string.validate,
                RenameConnectionClickListener( etValue, activity))
            activity.dialog = builder.create()
            activity.dialog?.window?.setBackgroundDrawable(ColorDrawable(ColorResolver.getColor(activity,
                R.color.quaternarySystem
            )))
            activity.dialog?.setCancelable(true)
            activity.dialog?.show()
        }

    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 213 reads SyncParams from the result extra; any other code, a null
        // data intent or a missing extra yields null.
        val syncParams = if (requestCode == 213) data?.getSerializableExtra(
            "UpdateCredentialSyncParamsExtra"
        ) as SyncParams? else
            null
        // The current connection id is passed along so the view model can act on the connection
        // that started the flow.
        viewModel.handleOnActivityResult(requestCode, resultCode, syncParams,viewModel.bankConnectionId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The id from the intent is copied into the view model before the observers are registered
        // and before the fragment is created, so both see it.
        viewModel=ViewModelProvider(this, InjectingViewModelFactory())
            .get(AccountSettingsViewModel::class.java)
        // If the extra is absent, the view model keeps whatever id it already had.
        intent?.extras?.getString("extraConnectionId")?.let {
            viewModel.bankConnectionId = it
        }

        // Both streams use the same observer class; 0 and 1 tell it which stream delivered the
        // value. With the activity as owner, values arrive only while it is started.
        viewModel.actionResult.observe(this, ConnectionSettingsObserver2(this, 0))
        viewModel.appToAppOptionsState.observe(this, ConnectionSettingsObserver2(this, 1))

        // Inflated with no parent and passed to the base class's own onCreate overload, which
        // places it in the sliding panel.
        val layoutView = layoutInflater.inflate(R.layout.settings_accounts_activity, null, false)
        binding = SettingsAccountsActivityBinding.bind(layoutView)

        super.onCreate(layoutView,savedInstanceState)
        // After recreation the fragment manager restores the accounts fragment, with its arguments.
        if (savedInstanceState != null) return
        val tr = supportFragmentManager.beginTransaction()
        val args = SettingsAccountsFragment.INITIAL_STATE
        var bankConnectionId  = viewModel.bankConnectionId
        val fragment: Fragment = SettingsAccountsFragment()
        // With no id, the fragment is added with no arguments at all.
        if (bankConnectionId != null) {
            val args = Bundle()
            args.putString("extraConnectionId", bankConnectionId)
            fragment.setArguments(args)
        }
        tr.add( R.id.fragmentContainer, fragment)
        tr.commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only this item is added here; its id is what onOptionsItemSelected compares against.
        menuItem=menu.add("Options")
        menuItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        return true
    }

    override fun onDestroy() {
        // Dismissing here keeps an open rename dialog from outliving the activity's window.
        dialog?.dismiss()
        dialog=null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == menuItem?.itemId) {
            // Each optional entry passes its label as UnavailableData's third argument via
            // takeUnless, which yields null only when the matching flag is exactly true. For
            // example, canSync true gives null, while canSync false or a null menuModel gives the
            // refresh string. Indexes 0 to 6 tell ConnectionSettingsClickListener which action was
            // picked.
            val menuItems = ArrayList<BottomSheetMenuItem>()

            menuItems.add(
                BottomSheetMenuItem(
                    R.string.refresh,
                    null,
                    UnavailableData(R.color.secondarySystem, R.color.primarySystem, getString( R.string.refresh).takeUnless { viewModel.menuModel?.canSync == true }),
                    ConnectionSettingsClickListener( this@ConnectionSettingsActivity,
                        DEFAULT_VALUE))
            )
            menuItems.add(
                BottomSheetMenuItem(
                    R.string.settings_rename_connection,
                    null,
                    UnavailableData(R.color.secondarySystem, R.color.primarySystem, getString(
                        R.string.settings_rename_connection).takeUnless { viewModel.menuModel?.canRename == true }),
                    ConnectionSettingsClickListener(this, 1))
            )
            menuItems.add(
                BottomSheetMenuItem(
                    R.string.settings_bank_update_credentials,
                    null,
                    UnavailableData(R.color.secondarySystem, R.color.primarySystem, getString(
                        R.string.settings_bank_update_credentials).takeUnless { viewModel.menuModel?.canUpdateCredential == true }),
                    ConnectionSettingsClickListener(this, 2))
            )
            menuItems.add(
                BottomSheetMenuItem(
                    R.string.settings_add_available,
                    null,
                    UnavailableData(R.color.secondarySystem, R.color.primarySystem, getString(
                        R.string.settings_add_available).takeUnless { viewModel.menuModel?.canRenew == true }),
                    ConnectionSettingsClickListener(this, 3))
            )
            // Close and reopen are left out entirely unless their flag is true, and when added
            // they always pass null.
            if(viewModel.menuModel?.canClose == true) {
                menuItems.add(
                    BottomSheetMenuItem(
                        R.string.settings_close_connection,
                        null,
                        UnavailableData(R.color.secondarySystem, R.color.primarySystem, null),
                        ConnectionSettingsClickListener(this, 4))
                )
            }
            if(viewModel.menuModel?.canReOpen == true) {
                menuItems.add(
                    BottomSheetMenuItem(
                        R.string.settings_reopen_connection,
                        null,
                        UnavailableData(R.color.secondarySystem, R.color.primarySystem, null),
                        ConnectionSettingsClickListener(this, 5))
                )
            }

            // Delete is always listed, tinted with primaryNegative, and follows the same
            // takeUnless rule on canDelete.
            menuItems.add(
                BottomSheetMenuItem(
                    R.string.group_detail_action_delete_account,
                    null,
                    UnavailableData(R.color.secondarySystem, R.color.primaryNegative, getString(
                        R.string.group_detail_action_delete_account).takeUnless { viewModel.menuModel?.canDelete == true }),
                    ConnectionSettingsClickListener(this, 6))
            )

            // Kept so the rename flow can dismiss the sheet.
            bottomSheetFragment = CommonHelpers.showBottomSheetMenu(
                supportFragmentManager,
                "Options",
                menu = menuItems
            )
            return true
        }
        // Any other item, such as home navigation, falls through to the base handling.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // The view model is paused after the base class, mirroring onResume, which resumes it
        // after super.onResume.
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from another screen, so the connection is
        // reloaded from the INITIAL state with no extra parameter each time.
        viewModel.loadBankConnection(ConnectionSettingsState.INITIAL,null)
    }
}
