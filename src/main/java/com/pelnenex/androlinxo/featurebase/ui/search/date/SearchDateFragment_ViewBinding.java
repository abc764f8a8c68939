/*
 * Binds SearchDateFragment's views after its layout is inflated. The constructor finds the date
 * list and the three buttons in the source view, stores them in the fragment's fields and routes
 * each button's clicks to the matching fragment method. unbind clears all four fields and the
 * three click listeners, and throws if it is called a second time.
 */
package com.pelnenex.androlinxo.featurebase.ui.search.date;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;

public class SearchDateFragment_ViewBinding implements Unbinder {
  private SearchDateFragment target;

  private View dateStartButtonView;

  private View dateEndButtonView;

  private View submitButtonView;

  public SearchDateFragment_ViewBinding(final SearchDateFragment target, View source) {
    this.target = target;

    View view;
    target.rvDates = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.rv_dates, "field 'rvDates'", RecyclerView.class);
    // Each button is looked up once, cast for its field, and its view is kept so unbind can detach
    // the listener. If the view is missing, the lookup throws with a message naming the field and
    // method.
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.date_start_button, "field 'dateStartButton' and method 'clickOnDateStart'");
    target.dateStartButton = Utils.castView(view, ResourceIds.ViewIds.date_start_button, "field 'dateStartButton'", SmallButton.class);
    dateStartButtonView = view;
    // The debouncing listener runs the handler once for a burst of rapid taps, so only one month
    // picker opens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnDateStart();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.date_end_button, "field 'dateEndButton' and method 'clickOnDateEnd'");
    target.dateEndButton = Utils.castView(view, ResourceIds.ViewIds.date_end_button, "field 'dateEndButton'", SmallButton.class);
    dateEndButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnDateEnd();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.submit_button, "field 'submitButton' and method 'clickOnSubmit'");
    target.submitButton = Utils.castView(view, ResourceIds.ViewIds.submit_button, "field 'submitButton'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    SearchDateFragment target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDates = null;
    target.dateStartButton = null;
    target.dateEndButton = null;
    target.submitButton = null;

    // Removing the listeners drops the views' references to the fragment held by the anonymous
    // listeners.
    dateStartButtonView.setOnClickListener(null);
    dateStartButtonView = null;
    dateEndButtonView.setOnClickListener(null);
    dateEndButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
