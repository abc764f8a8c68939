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
    // Type 0 is a shortcut click and every other value is the open-in-app click. Both go to static
    // methods on the dialog.
    switch (type) {
      case 0:
        DatesRangeShortcutsDialog.onShortcutClicked(dialog, it);
        return;
      default:
        DatesRangeShortcutsDialog.onOpenInAppClicked(dialog, it);
        return;
    }
  }
}
