package com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts;

/**
 * Layer for handling secure flag management.
 */
public interface FlagSecureView {
	/**
	 * clearFlagSecure undoes what addFlagSecure sets on the window.
	 */
	void addFlagSecure();
	void clearFlagSecure();
	void onFinish();
}
