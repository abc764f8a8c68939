/*
 * Binds the month dialog's pickers, premium icon and title, reads the months string array from
 * resources, and connects the positive and negative buttons to valid and cancel through debouncing
 * listeners. The buttons are stored only here, not in the dialog, so that unbind can detach their
 * listeners.
 */
package com.pelnenex.androlinxo.featurebase.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds;

public class MonthPickerDialog_ViewBinding implements Unbinder {

  private MonthPickerDialog target;

  private View validButtonView;
  private View cancelButtonView;

  public MonthPickerDialog_ViewBinding(final MonthPickerDialog target, View source) {
    this.target = target;

    target.npMonth = Utils
            .findRequiredViewAsType(source, ResourceIds.ViewIds.np_month, "field 'npMonth'", NumberPicker.class);
    target.npYear = Utils
            .findRequiredViewAsType(source, ResourceIds.ViewIds.np_year, "field 'npYear'", NumberPicker.class);
    target.ivPremium = Utils
            .findRequiredViewAsType(source, ResourceIds.ViewIds.iv_premium, "field 'ivPremium'", ImageView.class);
    target.tvTitle = Utils
            .findRequiredViewAsType(source, ResourceIds.ViewIds.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Only a click method is bound here, so the view stays a plain View with no cast.
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.bt_positive, "method 'valid'");
    validButtonView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.valid();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.bt_negative, "method 'cancel'");
    cancelButtonView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.cancel();
      }
    });

    Context context = source.getContext();
    // Loaded from the source's resources; unbind does not clear it.
    target.months = context.getResources().getStringArray(ResourceIds.EventIds.months);
  }

  @Override
  public void unbind() {
    MonthPickerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.npMonth = null;
    target.npYear = null;
    target.ivPremium = null;
    target.tvTitle = null;

    // Removing both listeners stops late clicks from calling valid or cancel after unbinding.
    validButtonView.setOnClickListener(null);
    validButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
