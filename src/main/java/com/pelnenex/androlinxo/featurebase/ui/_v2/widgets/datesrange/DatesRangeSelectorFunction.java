/*
 * Routes one Kotlin Function1 callback to one of three DatesRangeEvents handlers. The type fixed
 * at construction picks the handler: 0 selects the previous month, 1 the next month, and any other
 * value opens the dates range shortcuts.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Function with an invoke parameter
public final class DatesRangeSelectorFunction implements Function1 {
  public final int type;

  public final DatesRangeEvents events;

  public DatesRangeSelectorFunction(DatesRangeEvents events, int type) {
    this.type = type;
    this.events = events;
  }

  @Override
  public final Object invoke(Object it) {
    int type = this.type;
    DatesRangeEvents events = this.events;
    // The argument must be a View, or this cast throws ClassCastException before any handler runs.
    View view = (View) it;
    switch (type) {
      case 0:
        events.onPreviousMonthSelected();
        return Unit.INSTANCE;
      case 1:
        events.onNextMonthSelected();
        return Unit.INSTANCE;
      default:
        events.onDatesRangeShortcutsClicked();
        return Unit.INSTANCE;
    }
  }
}
