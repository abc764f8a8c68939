/*
 * Binds PinAccessFragment's twenty view fields from an inflated root and attaches click listeners
 * to twelve of them: the ten digits call clickOnKeyboard with the pressed view, visit calls
 * openVisit and delete calls deletePin. Each listened-to view is also kept in a private field so
 * unbind can detach it. unbind clears every field and listener and may run only once; a second
 * call throws.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.unlock.pin;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ResourceIds;

public class PinAccessFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; unbind treats null as already cleared.
   */
  private PinAccessFragment target;

  /**
   * One field per digit button, from pinCode0View to pinCode9View, held only for detaching
   * listeners in unbind.
   */
  private View pinCode0View;

  private View pinCode1View;

  private View pinCode2View;

  private View pinCode3View;

  private View pinCode4View;

  private View pinCode5View;

  private View pinCode6View;

  private View pinCode7View;

  private View pinCode8View;

  private View pinCode9View;

  /**
   * Visit button reference, detached in unbind like the digits.
   */
  private View visitView;

  /**
   * Delete button reference, kept for the same purpose.
   */
  private View deleteView;

  /**
   * Runs against the inflated root; source must contain every listed id, or construction fails at
   * the first missing one.
   */
  public PinAccessFragment_ViewBinding(final PinAccessFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the root or has another type, naming
    // the field in the message.
    target.tvMessage = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tv_message, "field 'tvMessage'", TextView.class);
    // The four dot boxes, numbered 1 to 4 in the order showPinLength fills them.
    target.cbPinCode1 = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.cb_pin_code_1, "field 'cbPinCode1'", CheckBox.class);
    target.cbPinCode2 = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.cb_pin_code_2, "field 'cbPinCode2'", CheckBox.class);
    target.cbPinCode3 = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.cb_pin_code_3, "field 'cbPinCode3'", CheckBox.class);
    target.cbPinCode4 = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.cb_pin_code_4, "field 'cbPinCode4'", CheckBox.class);
    // A digit block: find the view once, cast it for the field, keep it for unbind, then attach a
    // listener. The nine blocks after it repeat this with their own ids and fields.
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.bt_pin_code_0, "field 'btPinCode0' and method 'clickOnKeyboard'");
    target.btPinCode0 = Utils.castView(view, ResourceIds.ViewIds.bt_pin_code_0, "field 'btPinCode0'", Button.class);
    pinCode0View = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap is not delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        // Passes the clicked view on, since clickOnKeyboard reads the digit from its tag.
        target.clickOnKeyboard(v);
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.bt_pin_code_1, "field 'btPinCode1' and method 'clickOnKeyboard'");
    target.btPinCode1 = Utils.castView(view, ResourceIds.ViewIds.bt_pin_code_1, "field 'btPinCode1'", Button.class);
    pinCode1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.clickOnKeyboard(v);
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.bt_pin_code_2, "field 'btPinCode2' and method 'clickOnKeyboard'");
    target.btPinCode2 = Utils.castView(view, ResourceIds.ViewIds.bt_pin_code_2, "field 'btPinCode2'", Button.class);
    pinCode2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.clickOnKeyboard(v);
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.bt_pin_code_3, "field 'btPinCode3' and method 'clickOnKeyboard'");
    target.btPinCode3 = Utils.castView(view, ResourceIds.ViewIds.bt_pin_code_3, "field 'btPinCode3'", Button.class);
    pinCode3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.clickOnKeyboard(v);
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.bt_pin_code_4, "field 'btPinCode4' and method 'clickOnKeyboard'");
    target.btPinCode4 = Utils.castView(view, ResourceIds.ViewIds.bt_pin_code_4, "field 'btPinCode4'", Button.class);
    pinCode4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.clickOnKeyboard(v);
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.bt_pin_code_5, "field 'btPinCode5' and method 'clickOnKeyboard'");
    target.btPinCode5 = Utils.castView(view, ResourceIds.ViewIds.bt_pin_code_5, "field 'btPinCode5'", Button.class);
    pinCode5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.clickOnKeyboard(v);
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.bt_pin_code_6, "field 'btPinCode6' and method 'clickOnKeyboard'");
    target.btPinCode6 = Utils.castView(view, ResourceIds.ViewIds.bt_pin_code_6, "field 'btPinCode6'", Button.class);
    pinCode6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.clickOnKeyboard(v);
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.bt_pin_code_7, "field 'btPinCode7' and method 'clickOnKeyboard'");
    target.btPinCode7 = Utils.castView(view, ResourceIds.ViewIds.bt_pin_code_7, "field 'btPinCode7'", Button.class);
    pinCode7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.clickOnKeyboard(v);
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.bt_pin_code_8, "field 'btPinCode8' and method 'clickOnKeyboard'");
    target.btPinCode8 = Utils.castView(view, ResourceIds.ViewIds.bt_pin_code_8, "field 'btPinCode8'", Button.class);
    pinCode8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.clickOnKeyboard(v);
      }
    });
    // Last digit block; a new digit button would need its own field here and a matching pair of
    // lines in unbind.
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.bt_pin_code_9, "field 'btPinCode9' and method 'clickOnKeyboard'");
    target.btPinCode9 = Utils.castView(view, ResourceIds.ViewIds.bt_pin_code_9, "field 'btPinCode9'", Button.class);
    pinCode9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.clickOnKeyboard(v);
      }
    });
    // Bound and wired even though the fragment hides this button when its view is created.
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.bt_visit, "field 'btVisit' and method 'openVisit'");
    target.btVisit = Utils.castView(view, ResourceIds.ViewIds.bt_visit, "field 'btVisit'", Button.class);
    visitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.openVisit();
      }
    });
    // Each lookup is independent, so binding order only decides which missing view is reported
    // first.
    target.tvHint = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tv_hint, "field 'tvHint'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tv_error, "field 'tvError'", TextView.class);
    // Delete is cast to ImageButton, not Button, matching the field type.
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.ib_delete, "field 'ibDelete' and method 'deletePin'");
    target.ibDelete = Utils.castView(view, ResourceIds.ViewIds.ib_delete, "field 'ibDelete'", ImageButton.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.deletePin();
      }
    });
    // The spinner is the project's own ProgressBar, so the type check is against that class.
    target.pbLoad = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.pb_loading, "field 'pbLoad'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PinAccessFragment target = this.target;
    // A second unbind throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so an exception later in unbind still leaves the
    // binding marked as cleared.
    this.target = null;

    // Nulls all twenty fields the constructor set, so the fragment no longer refers to the old
    // view tree.
    target.tvMessage = null;
    target.cbPinCode1 = null;
    target.cbPinCode2 = null;
    target.cbPinCode3 = null;
    target.cbPinCode4 = null;
    target.btPinCode0 = null;
    target.btPinCode1 = null;
    target.btPinCode2 = null;
    target.btPinCode3 = null;
    target.btPinCode4 = null;
    target.btPinCode5 = null;
    target.btPinCode6 = null;
    target.btPinCode7 = null;
    target.btPinCode8 = null;
    target.btPinCode9 = null;
    target.btVisit = null;
    target.tvHint = null;
    target.tvError = null;
    target.ibDelete = null;
    target.pbLoad = null;

    // Twelve listeners are removed, one per stored view, and each reference is dropped right
    // after.
    pinCode0View.setOnClickListener(null);
    pinCode0View = null;
    pinCode1View.setOnClickListener(null);
    pinCode1View = null;
    pinCode2View.setOnClickListener(null);
    pinCode2View = null;
    pinCode3View.setOnClickListener(null);
    pinCode3View = null;
    pinCode4View.setOnClickListener(null);
    pinCode4View = null;
    pinCode5View.setOnClickListener(null);
    pinCode5View = null;
    pinCode6View.setOnClickListener(null);
    pinCode6View = null;
    pinCode7View.setOnClickListener(null);
    pinCode7View = null;
    pinCode8View.setOnClickListener(null);
    pinCode8View = null;
    pinCode9View.setOnClickListener(null);
    pinCode9View = null;
    visitView.setOnClickListener(null);
    visitView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
