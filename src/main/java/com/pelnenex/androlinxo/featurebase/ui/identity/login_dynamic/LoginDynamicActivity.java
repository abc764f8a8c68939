/*
 * Hosts a login flow built step by step. The presenter loads key sets and calls showKeys, which
 * builds a LoginDynamicFragment, shows it in the container and pushes it on fragmentStack. The
 * stack's size drives navigation: past the first step, back returns to the first fragment,
 * onResume asks the presenter to refresh, and the cancel button replaces the visit button. While
 * loading, the progress bar shows and the fragment frame is hidden. Errors appear in a dialog with
 * one button.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.login_dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnenex.androlinxo.featurebase.ResourceIds.LayoutIds;
import com.pelnenex.androlinxo.featurebase.ResourceIds.StringIds;
import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;
import com.pelnenex.androlinxo.featurebase.appinfo.AppInfoCallback;
import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import app.ui.DialogButton;
import app.ui.DialogHelper;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.AbstractActionbarPelnenexActivity;
import com.pelnenex.androlinxo.featurebase.ui.demo.SlideShowActivity;
import com.pelnenex.gwt.rpc.client.dto.device.AppInfo;
import com.pelnenex.gwt.rpc.client.dto.sync.Key;

import java.util.ArrayList;
import java.util.Stack;

public class LoginDynamicActivity extends AbstractActionbarPelnenexActivity implements DynamicLoginHost.DynamicLoginListener
{
	private DynamicLoginHost.PresenterContract presenter;
	/**
	 * Holds each shown step in order; index 0 is the first page. Only the top one is on screen.
	 */
	private Stack<LoginDynamicFragment> fragmentStack;

	// Butterknife
	@BindView(ViewIds.flFragments)
	FrameLayout flFragments;

	@BindView(ViewIds.pbLoad)
	ProgressBar pbLoad;

	@BindView(ViewIds.bCancel)
	Button bCancel;

	@BindView(ViewIds.bVisit)
	Button bVisit;

	// Lifecycle

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		onCreate(LayoutIds.activity_login_dynamic, savedInstanceState);

		// The stack must exist before any showKeys callback that load may trigger pushes onto it.
		fragmentStack = new Stack<>();
		presenter = new LoginDynamicPresenter(this);
		getIntent().getIntExtra("PARAM_PIN_VIOLATED", 0);
		presenter.load(null);
	}


	@Override
	public void onResume() {
		super.onResume();
		clearFlagSecure();
		// Refreshes only when the user is past the first step.
		if (fragmentStack.size() > 1) {
			presenter.refresh();
		}
	}

	// Click

	@Override
	@OnClick
	public void onBackPressed() {
		// With three steps, back keeps index 0, drops the rest, shows the first page and resets
		// the buttons. On the first page it closes the activity.
		if (fragmentStack.size() > 1) {
			LoginDynamicFragment firstFragment = fragmentStack.get(0);
			fragmentStack.clear();
			fragmentStack.add(firstFragment);
			showFragment(firstFragment);
			updateButtons();
		}
		else {
			finish();
		}
	}

	@OnClick
	protected void visit() {
		startActivity(new Intent(this, SlideShowActivity.class));
	}

	@OnClick
	protected void help() {
		openHelp();
	}

	// DynamicLoginListener

	public void onError(final int messageResId) {

	}

	public void onSuccess() {

	}

	@Override
	public final void showError(final String errorMessage) {
		// The single button gets a null action, so it only dismisses the dialog.
		DialogHelper.showDialog(
				this,
				getString(StringIds.errorTitle),
				errorMessage,
				new ArrayList<DialogButton>() {{
					add(new DialogButton(getString(StringIds.errorDialogButton), null));
				}});
	}

	@Override
	public final void showGenericError() {
		showError(getString(StringIds.genericError));
	}

	@Override
	public void onLoad(final boolean loading) {
		// The progress bar and the fragment frame are always in opposite states.
		pbLoad.setVisibility(loading ? View.VISIBLE : View.GONE);
		flFragments.setVisibility(loading ? View.GONE : View.VISIBLE);
	}

	@Override
	public final void showKeys(final ArrayList<Key> keys) {
		LoginDynamicFragment fragment = LoginDynamicFragment.create(keys, this);
		// The fragment is pushed before updateButtons, because the button state reads the stack
		// size.
		showFragment(fragment);
		fragmentStack.add(fragment);
		updateButtons();
	}

	@Override
	public final void clearFragments() {
		// Only the stack is emptied; the fragment on screen stays until the next showKeys replaces
		// it.
		fragmentStack.clear();
	}

	@Override
	public final void close() {
		finish();
	}

	@Override
	public final DynamicLoginHost.PresenterContract getPresenter() {
		return presenter;
	}

	@Override
	public final void showAppInfo(final AppInfo info, final AppInfoCallback callback) {
		DialogHelper.showAppInfo(this, info, callback);
	}

	private void showFragment(final LoginDynamicFragment fragment) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// replace removes the current fragment from the container. Nothing goes on the back stack,
		// so Back goes through onBackPressed rather than popping fragments.
		fragmentTransaction.replace(ViewIds.fragmentContainer, fragment, null);
		// commit() schedules the transaction, so the fragment appears on a later pass of the main
		// thread.
		fragmentTransaction.commit();
	}

	private void updateButtons() {
		// With size 1 or 0, cancel is hidden and visit shown; from size 2 on it is the opposite.
		bCancel.setVisibility(fragmentStack.size() < 2 ? View.GONE : View.VISIBLE);
		bVisit.setVisibility(fragmentStack.size() > 1 ? View.GONE : View.VISIBLE);
	}
}
