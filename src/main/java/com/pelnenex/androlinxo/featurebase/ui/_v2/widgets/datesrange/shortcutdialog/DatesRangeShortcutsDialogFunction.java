/*
 * Adapts two dialog callbacks to one Kotlin Function1 whose branch is fixed by type. Type 0 treats
 * the argument as a clicked View and calls onCloseClicked. Any other type treats it as a
 * DatesRangeShortcutsDialogModel and passes it to observeScreenModel.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog;

import android.view.View;

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.model.DatesRangeShortcutsDialogModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Function with an invoke parameter
public final class DatesRangeShortcutsDialogFunction implements Function1 {
  public final int type;

  public final DatesRangeShortcutsDialog dialog;

  public DatesRangeShortcutsDialogFunction(DatesRangeShortcutsDialog dialog,
      int type) {
    this.type = type;
    this.dialog = dialog;
  }

  @Override
  public final Object invoke(Object it) {
    int type = this.type;
    DatesRangeShortcutsDialog dialog = this.dialog;
    // The cast in each branch depends on type matching the argument, so a type 0 instance handed a
    // model throws ClassCastException.
    switch (type) {
      case 0:
        dialog.onCloseClicked((View) it);
        return Unit.INSTANCE;
      default:
        dialog.observeScreenModel((DatesRangeShortcutsDialogModel) it);
        return Unit.INSTANCE;
    }
  }
}
