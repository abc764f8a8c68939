package com.pelnenex.androlinxo.featurebase.ui._base.ui.core;

import android.content.DialogInterface;

// Shared dismiss listener; kind 0 targets an MvpFragment, any other kind a MainPelnenexActivity.
public final class DismissListener implements DialogInterface.OnDismissListener {
	public final Object target;
	public final int kind;

	public DismissListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		Object t = target;
		switch (kind) {
			// Clears errorDisplayed so the fragment can show its next message. A target that is
			// not an MvpFragment throws ClassCastException here.
			case 0: MvpFragment.resetErrorDisplayed((MvpFragment)t); break;
			// The main screen's kind: MainPelnenexActivity clears its error dialog in its own dismiss
			// listener (displayErrorMessage), so nothing builds this kind.
			default: break;
		}
	}
}
