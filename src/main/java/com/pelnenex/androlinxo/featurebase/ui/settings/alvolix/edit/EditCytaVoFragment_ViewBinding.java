/*
 * Connects an EditCytaVoFragment to its layout and routes user input on the name and colour
 * controls to the fragment. Clicks on the name container, the name field and a name overlay all go
 * to nameListener. Clicks on the colour container, a colour overlay and rlIvPremiumColor go to
 * colorListener, and touches on both EditTexts go to the overloads that take the event. The name
 * field also reports finished text edits to handleTextChanged, and the colour field reports focus
 * changes to onBirthDateFocusChanged. Every view given a listener is kept in a field so unbind can
 * detach it, and unbind may run only once.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ResourceIds;

public class EditCytaVoFragment_ViewBinding implements Unbinder {
  private EditCytaVoFragment target;

  private View rlIbPremiumNameView;

  private View etNameView;

  /**
   * The same watcher instance is needed later, because removeTextChangedListener removes only the
   * object it is given.
   */
  private TextWatcher etNameTextWatcher;

  private View rlIbPremiumColorView;

  private View etColorView;

  private View btAddAccountView;

  /**
   * The two overlays and rlIvPremiumColor have no field on the fragment. Only their click
   * listeners are bound, so these references exist purely for unbind.
   */
  private View overlayNameView;

  private View overlayColorView;

  private View rlIvPremiumColorView;

  public EditCytaVoFragment_ViewBinding(final EditCytaVoFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, ResourceIds.id.rlIbPremiumName, "field 'rlIbPremiumName' and method 'nameListener'");
    target.rlIbPremiumName = Utils.castView(view, ResourceIds.id.rlIbPremiumName, "field 'rlIbPremiumName'", RelativeLayout.class);
    rlIbPremiumNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nameListener();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.id.etName, "field 'etName', method 'nameListener', method 'handleTextChanged', and method 'nameListener'");
    target.etName = Utils.castView(view, ResourceIds.id.etName, "field 'etName'", EditText.class);
    etNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nameListener();
      }
    });
    // Only afterTextChanged does any work; the other two callbacks are empty, so the fragment sees
    // each edit after it has been applied to the text.
    etNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.handleTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etNameTextWatcher);
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // When nameListener(event) returns true, the touch is consumed, so the EditText's own
        // touch handling, including the click listener set above, does not run for it.
        return target.nameListener(event);
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.id.rlIbPremiumColor, "field 'rlIbPremiumColor' and method 'colorListener'");
    target.rlIbPremiumColor = Utils.castView(view, ResourceIds.id.rlIbPremiumColor, "field 'rlIbPremiumColor'", RelativeLayout.class);
    rlIbPremiumColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.colorListener();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.id.etColor, "field 'etColor', method 'onBirthDateFocusChanged', and method 'colorListener'");
    target.etColor = Utils.castView(view, ResourceIds.id.etColor, "field 'etColor'", EditText.class);
    etColorView = view;
    // The focus state is passed straight on, so the fragment is told both when the colour field
    // gains focus and when it loses it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onBirthDateFocusChanged(hasFocus);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Same contract as the name field: a true result consumes the touch before the EditText
        // handles it.
        return target.colorListener(event);
      }
    });
    // These views are only looked up and assigned. They receive no listeners, so unbind just nulls
    // their fields.
    target.rlIvColor = Utils.findRequiredViewAsType(source, ResourceIds.id.rlIvColor, "field 'rlIvColor'", RelativeLayout.class);
    target.ivColor = Utils.findRequiredViewAsType(source, ResourceIds.id.ivColor, "field 'ivColor'", ImageView.class);
    target.tvNoColor = Utils.findRequiredViewAsType(source, ResourceIds.id.tvNoColor, "field 'tvNoColor'", TextView.class);
    target.rvAccounts = Utils.findRequiredViewAsType(source, ResourceIds.id.rvAccounts, "field 'rvAccounts'", RecyclerView.class);
    view = Utils.findRequiredView(source, ResourceIds.id.btAddAccount, "field 'btAddAccount' and method 'addAccountListener'");
    target.btAddAccount = Utils.castView(view, ResourceIds.id.btAddAccount, "field 'btAddAccount'", Button.class);
    btAddAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addAccountListener();
      }
    });
    target.pbLoad = Utils.findRequiredViewAsType(source, ResourceIds.id.pbLoad, "field 'pbLoad'", ProgressBar.class);
    // This lookup's description names only a method, because no fragment field receives the
    // overlay view.
    view = Utils.findRequiredView(source, ResourceIds.id.overlayName, "method 'nameListener'");
    overlayNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nameListener();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.id.overlayColor, "method 'colorListener'");
    overlayColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.colorListener();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.id.rlIvPremiumColor, "method 'colorListener'");
    rlIvPremiumColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.colorListener();
      }
    });
  }

  @Override
  public void unbind() {
    EditCytaVoFragment target = this.target;
    // A second call finds target already null and throws, rather than clearing the listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared on the local copy because this.target was nulled just before.
    target.rlIbPremiumName = null;
    target.etName = null;
    target.rlIbPremiumColor = null;
    target.etColor = null;
    target.rlIvColor = null;
    target.ivColor = null;
    target.tvNoColor = null;
    target.rvAccounts = null;
    target.btAddAccount = null;
    target.pbLoad = null;

    rlIbPremiumNameView.setOnClickListener(null);
    rlIbPremiumNameView = null;
    // The name field has three hooks (click, text watcher and touch), and all three are removed
    // here.
    etNameView.setOnClickListener(null);
    ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
    etNameTextWatcher = null;
    etNameView.setOnTouchListener(null);
    etNameView = null;
    rlIbPremiumColorView.setOnClickListener(null);
    rlIbPremiumColorView = null;
    // The colour field had focus and touch listeners but no click listener, so those two are what
    // get cleared.
    etColorView.setOnFocusChangeListener(null);
    etColorView.setOnTouchListener(null);
    etColorView = null;
    btAddAccountView.setOnClickListener(null);
    btAddAccountView = null;
    overlayNameView.setOnClickListener(null);
    overlayNameView = null;
    overlayColorView.setOnClickListener(null);
    overlayColorView = null;
    rlIvPremiumColorView.setOnClickListener(null);
    rlIvPremiumColorView = null;
  }
}
