/*
 * Hosts a SelectAccountsFragment in its container and turns the menu item
 * main_add_personalized_view into a save action. Menu setup and item handling both read
 * viewModel.isNewView(): it picks the create or update title, and a create-button press is tracked
 * only for a new view, before the fragment's onSubmit runs. Each resume sets the toolbar title
 * again and records a screen-display tracking event.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.account;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.accountselect.SelectAccountsFragment;
import app.lorsadex.AlvoLixViewModel;
import app.tracking.data.BaseEncoder;
import app.tracking3.TrackerManager;
import app.util.Strings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.ObjectHolder;

import tracking.Tracker2;

public class SelectAccountsCytaVoActivity extends BaseSlidingPanelActivity
{
	/**
	 * Set in onCreate, either to a new fragment or to the restored one; while it is null the save
	 * item falls through to the base handler.
	 */
	public SelectAccountsFragment accountsFragment;
	public AlvoLixViewModel viewModel;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		onCreate(R.layout.settings_personalized_view_select_accounts_activity, savedInstanceState);

		int fragmentContainerResId = R.id.fragment_select_accounts_view;
		// If the layout lacks this container, no fragment is added and accountsFragment stays
		// null.
		if (findViewById(fragmentContainerResId) != null) {
			// After recreation the fragment manager restores the earlier fragment, so no second
			// one is added. accountsFragment then refers to the restored fragment so the save
			// action still reaches it.
			if (savedInstanceState != null) {
				this.accountsFragment = (SelectAccountsFragment) getSupportFragmentManager().findFragmentById(fragmentContainerResId);
				return;
			}
			this.accountsFragment = new SelectAccountsFragment();
			FragmentManager supportFragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = Strings.wrapFragment(supportFragmentManager, supportFragmentManager);
			transaction.add(fragmentContainerResId, this.accountsFragment, null);
			// commit schedules the add rather than running it at once, so the fragment's views do
			// not exist yet when onCreate returns.
			transaction.commit();
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// The base fills the menu first, so findItem below can return the save item only if the
		// base inflated it.
		super.onCreateOptionsMenu(menu);

		MenuItem item = menu.findItem(R.id.main_add_personalized_view);
		if (item != null) {
			item.setTitle((CharSequence) (this.viewModel.isNewView() ? getString(R.string.view_select_accounts_toolbar_action_create) : getString(R.string.view_select_accounts_toolbar_action_update)));
			item.setIcon(BaseEncoder.getDrawableCompat(R.drawable.ic_navbar_save));
			item.setVisible(true);
		}

		// Returning true keeps the menu shown even when the save item was not found.
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.main_add_personalized_view && this.accountsFragment != null) {
			if (this.viewModel.isNewView()) {
				((TrackerManager) ((Tracker2) ((ObjectHolder) getRootPresenter()).tracker)).track(R.array.AlvoLixCreateButtonPressed);
			}

			// Tracking runs before onSubmit, so the create event is recorded whatever the submit
			// then does.
			this.accountsFragment.onSubmit();
			// Returning true marks the item as handled, so the base handler is not also run for
			// it.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Set on every resume, so the title is restored when returning from another screen.
		initToolBar(getString(R.string.view_select_accounts_toolbar_title),
				null,
				false);

		((TrackerManager) ((Tracker2) ((ObjectHolder) getRootPresenter()).tracker)).track(R.array.AlvoLixAddSelectBankAccountsScreenDisplayed);
	}
}
