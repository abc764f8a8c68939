/*
 * Binds the date dialog's title, three pickers, button row and three buttons to its fields. Erase,
 * cancel and validate clicks go to onErase, onCancel and onValidate through debouncing listeners.
 * The months string array is loaded from resources. unbind clears the view fields and click
 * listeners, and it throws if called twice.
 */
package com.pelnenex.androlinxo.featurebase.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds;

public class DatePickerDialogFragment_ViewBinding implements Unbinder {

  private DatePickerDialogFragment target;

  private View buttonOtherView;
  private View buttonNegativeView;
  private View buttonPositiveView;

  public DatePickerDialogFragment_ViewBinding(final DatePickerDialogFragment target, View source) {
    this.target = target;

    // One local holds each button in turn. It is found as a plain View so that the error can name
    // both the field and the method, and is then cast to Button.
    View view;
    target.tvTitle = Utils
            .findRequiredViewAsType(source, ResourceIds.ViewIds.tv_title, "field 'tvTitle'", TextView.class);
    target.npDay = Utils
            .findRequiredViewAsType(source, ResourceIds.ViewIds.np_day, "field 'npDay'", NumberPicker.class);
    target.npMonth = Utils
            .findRequiredViewAsType(source, ResourceIds.ViewIds.np_month, "field 'npMonth'", NumberPicker.class);
    target.npYear = Utils
            .findRequiredViewAsType(source, ResourceIds.ViewIds.np_year, "field 'npYear'", NumberPicker.class);
    target.llButtons = Utils
            .findRequiredViewAsType(source, ResourceIds.ViewIds.ll_buttons, "field 'llButtons'", LinearLayout.class);
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.bt_other, "field 'btOther' and method 'onErase'");
    target.btOther = Utils
            .castView(view, ResourceIds.ViewIds.bt_other, "field 'btOther'", Button.class);
    // Each clicked view is also kept in its own field so that unbind can remove exactly that
    // listener. The debouncing listener drops clicks that follow in quick succession, so a fast
    // double tap runs the handler once.
    buttonOtherView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onErase(view);
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.bt_negative, "field 'btNegative' and method 'onCancel'");
    target.btNegative = Utils
            .castView(view, ResourceIds.ViewIds.bt_negative, "field 'btNegative'", Button.class);
    buttonNegativeView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCancel(view);
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.bt_positive, "field 'btPositive' and method 'onValidate'");
    target.btPositive = Utils
            .castView(view, ResourceIds.ViewIds.bt_positive, "field 'btPositive'", Button.class);
    buttonPositiveView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onValidate(view);
      }
    });

    // Resources come from the source view's context. months is a plain array rather than a view,
    // so unbind leaves it set.
    Context context = source.getContext();
    target.months = context.getResources().getStringArray(ResourceIds.EventIds.months);
  }

  @Override
  public void unbind() {
    DatePickerDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated call fail at the check above instead of touching
    // released fields.
    this.target = null;
    target.tvTitle = null;
    target.npDay = null;
    target.npMonth = null;
    target.npYear = null;
    target.llButtons = null;
    target.btOther = null;
    target.btNegative = null;
    target.btPositive = null;
    // Detaching the listeners keeps late clicks from reaching the dismissed fragment.
    buttonOtherView.setOnClickListener(null);
    buttonOtherView = null;
    buttonNegativeView.setOnClickListener(null);
    buttonNegativeView = null;
    buttonPositiveView.setOnClickListener(null);
    buttonPositiveView = null;
  }
}
