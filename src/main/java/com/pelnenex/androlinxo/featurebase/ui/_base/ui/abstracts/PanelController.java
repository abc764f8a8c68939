/*
 * Implemented by the sliding panel activity so a presenter can redraw its header from a list of
 * views and collapse the panel.
 */
package com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts;

import java.util.List;

import app.account.view.CytaVoEntry;

public interface PanelController {
	void refreshActionBar(List<CytaVoEntry> views, boolean canOpenPanel);
	void closePanel();
}
