/*
 * One click listener class serves several account detail buttons, and the integer kind fixed at
 * construction chooses the action: 0 runs the primary action, 1 closes the bottom sheet, 2 runs
 * the secondary action, 3 shows the delete confirmation, 4 checks the add-account permission, and
 * any other value archives the account. Every branch acts through the owning fragment or its
 * presenter.
 */
package app.accountdetail;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelnenex.androlinxo.featurebase.R;

import app.account.model.BankAccount;
import app.tracking3.TrackerManager;
import app.coroutine.CoroutineLauncher;
import tracking.Tracker2;

public final class SheetButtonListener implements View.OnClickListener {
    public final int kind;
    public final AccountDetailFragment owner;

    public SheetButtonListener(AccountDetailFragment accountDetailFragment, int i) {
        this.kind = i;
        this.owner = accountDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        AccountDetailFragment owner = this.owner;
        switch (kind) {
            case 0:
                AccountDetailFragment.onPrimaryActionClicked(owner);
                return;
            case 1:
                BottomSheetDialogFragment bottomSheet = owner.bottomSheet;
                // The sheet field may be null, and onBottomSheetDismissed still runs whether or
                // not a sheet was dismissed.
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
                owner.onBottomSheetDismissed();
                return;
            case 2:
                AccountDetailFragment.onSecondaryActionClicked(owner);
                return;
            case 3:
                AccountDetailFragment.showDeleteConfirmation(owner);
                return;
            case 4:
                int defaultFlag = AccountDetailFragment.DEFAULT_FLAG;
                owner.checkAddAccountPermission();
                return;
            default:
                int initialValue = TypedListG.INITIAL_VALUE;
                Tracker2 tracker = owner.getTracker();
                int eventRes = R.array.SettingsArchiveBankAccountValidationButtonPressed;
                ((TrackerManager) tracker).trackEvent(eventRes);
                AccountDetailPresenter presenter = (AccountDetailPresenter) AccountDetailFragment.presenterOf(owner);
                BankAccount bankAccount = presenter.bankAccount;
                // Archiving is launched only when the presenter holds an account; that account is
                // captured in an ArchiveAccountTask and run through CoroutineLauncher.
                if (bankAccount != null) {
                    CoroutineLauncher.launch(presenter, null, new ArchiveAccountTask(presenter, bankAccount, null), 3);
                }

        }
    }
}
