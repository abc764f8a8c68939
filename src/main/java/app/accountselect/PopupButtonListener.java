/*
 * Handles a popup button by its action code. Code 0 fetches the fragment's presenter through this
 * popup, then adds a view model entry if the view is new or edits it otherwise; other codes do
 * nothing.
 */
package app.accountselect;

import android.view.View;

public final class PopupButtonListener implements View.OnClickListener {
    public final int action;
    public final PopupActions popup;

    public PopupButtonListener(PopupActions popupActions, int i) {
        this.action = i;
        this.popup = popupActions;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AccountSelectFragment presenter = (AccountSelectFragment) SelectAccountsFragment.getPresenter4(this.popup.fragment);
                if (presenter.viewModel.isNewView()) {
                    presenter.viewModel.addCytaVo();
                } else {
                    presenter.viewModel.editCytaVo();
                }
                return;
            default:
                return;
        }
    }
}
