package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog;

import android.view.View;

public final class DatesRangeShortcutsClickListener implements View.OnClickListener {
  public final int type;

  public final DatesRangeShortcutsDialog dialog;

  public DatesRangeShortcutsClickListener(DatesRangeShortcutsDialog dialog,
      int type) {
    this.type = type;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View it) {
    int type = this.type;
    DatesRangeShortcutsDialog dialog = this.dialog;
    // Type 0 is a shortcut click and every other value is the open-in-app click. Both go to the
    // dialog's click handlers.
    switch (type) {
      case 0:
        dialog.onShortcutClicked(it);
        return;
      default:
        dialog.onOpenInAppClicked(it);
        return;
    }
  }
}
