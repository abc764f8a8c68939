/*
 * Lets one class serve both buttons of a LoaderFragment, and whatever the chosen handler returns
 * becomes the function's result.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.loader;

import android.view.View;

import kotlin.jvm.functions.Function1;

// Click callback that forwards the clicked view to a LoaderFragment handler chosen by buttonResId.
public final class LoaderFragmentViewAction implements Function1 {
  public final LoaderFragment fragment;

  public final int buttonResId;

  public LoaderFragmentViewAction(LoaderFragment fragment, int buttonResId) {
    this.fragment = fragment;
    this.buttonResId = buttonResId;
  }

  @Override
  public final Object invoke(Object it) {
    View view = (View) it;
    // Only 0 selects closeOnClick, and every other value, such as 1 or -1, selects
    // gotoHistoryOnClick.
    switch (buttonResId) {
      case 0: return LoaderFragment.closeOnClick(fragment, view);
      default: return LoaderFragment.gotoHistoryOnClick(fragment, view);
    }
  }
}
