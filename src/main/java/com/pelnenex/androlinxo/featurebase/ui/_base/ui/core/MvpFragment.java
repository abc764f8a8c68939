/*
 * Base fragment for the view callbacks: it inflates the layout chosen by setLayout, shows or
 * dismisses a loading dialog from onLoad, and posts error codes to the main thread. displayMessage
 * shows one alert at a time, guarded by errorDisplayed, which DismissListener clears through
 * resetErrorDisplayed when that alert closes.
 */
package com.pelnenex.androlinxo.featurebase.ui._base.ui.core;

import androidx.appcompat.app.AlertDialog;

import app.ui.LoadingDialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BroadcastAwareFragment;

import app.network.CallbackRunner;

import recurrence.RecurrenceButtonListener;

public class MvpFragment<T extends PresenterContract> extends BroadcastAwareFragment implements BaseView {

	private LoadingDialog loadDialog;

	protected T presenter;
	/**
	 * True from when displayMessage builds an alert until that alert is dismissed; while true,
	 * further displayMessage calls are dropped, not queued.
	 */
	private boolean errorDisplayed;
	private int layout;
	private View rootView = null;
	public static final int CODE;

	static {
		CODE = 0;
	}

	/**
	 * Called by DismissListener built with kind 0; clearing the flag lets the next displayMessage
	 * call show an alert.
	 */
	public static void resetErrorDisplayed(MvpFragment fragment) {
		fragment.errorDisplayed = false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A view kept from an earlier call, or given through setRootView, is reused instead of
		// inflated again; otherwise layout must already be set.
		if (null == rootView) {
			rootView = inflater.inflate(layout, container, false);
		}

		// Created in onCreateView, so onLoad called before the first onCreateView fails on a null
		// dialog.
		loadDialog = new LoadingDialog();
		return rootView;
	}

	@Override
	public void onLoad(boolean isLoading) {
		if (isLoading) {
			loadDialog.show(getFragmentManager(), "LOAD");
		} else {
			loadDialog.dismiss();
		}
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onError(int code) {
		// Posted to the main looper so CallbackRunner handles the code on the UI thread, whichever
		// thread calls onError.
		new Handler(Looper.getMainLooper()).post(new CallbackRunner(code, 3, this));
	}

	public void displayMessage(String title, String message) {
		displayMessage(title, message, null, null, null, null);
	}

	public void displayMessage(String title, String message, String posText,
		DialogInterface.OnClickListener posListener, String negText, DialogInterface.OnClickListener negListener) {
		if (!errorDisplayed) {
			errorDisplayed = true;
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setCancelable(false);
			if (title != null) {
				builder.setTitle(title);
			} else {
				builder.setTitle(getString(R.string.error));
			}
			if (message != null) {
				builder.setMessage(message);
			} else {
				builder.setMessage(getString(R.string.error));
			}
			if (posText == null) {
				posText = getString(R.string.ok);
			}
			if (posListener != null) {
				builder.setPositiveButton(posText, posListener);
			} else {
				builder.setPositiveButton(posText, new RecurrenceButtonListener(1));
			}
			// Both are needed: a negText with a null listener shows no negative button.
			if (negText != null && negListener != null) {
				builder.setNegativeButton(negText, negListener);
			}
			Dialog dialog = builder.create();
			Window window = dialog.getWindow();
			if (window != null) {
				WindowManager.LayoutParams params = window.getAttributes();
				params.windowAnimations = R.style.Dialog_Animation;
			}
			dialog.show();
			// Kind 0 makes DismissListener reset errorDisplayed on this fragment; without it no
			// later alert would appear.
			dialog.setOnDismissListener(new DismissListener(this, 0));
		}
	}

	public T getPresenter() {
		return presenter;
	}

	public void setLayout(int layout) {
		this.layout = layout;
	}

	public void setPresenter(T presenter) {
		this.presenter = presenter;
	}

	public void setRootView(View rootView) {
		this.rootView = rootView;
	}
}
