/*
 * Connects a ListAlvoLixFragment to its inflated layout. It assigns the title text, the
 * RecyclerView, the create button and the progress bar to the fragment's fields, and forwards
 * debounced clicks on the create button to createView. unbind reverses this by clearing those
 * fields and the button's listener.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ResourceIds;

public class ListAlvoLixFragment_ViewBinding implements Unbinder {
  private ListAlvoLixFragment target;

  /**
   * Held so unbind can detach the click listener from the create button.
   */
  private View btCreateViewView;

  public ListAlvoLixFragment_ViewBinding(final ListAlvoLixFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvBodyTitle = Utils.findRequiredViewAsType(source, ResourceIds.id.tvBodyTitle, "field 'tvBodyTitle'", TextView.class);
    target.rvViews = Utils.findRequiredViewAsType(source, ResourceIds.id.rvViews, "field 'rvViews'", RecyclerView.class);
    view = Utils.findRequiredView(source, ResourceIds.id.btCreateView, "field 'btCreateView' and method 'createView'");
    target.btCreateView = Utils.castView(view, ResourceIds.id.btCreateView, "field 'btCreateView'", Button.class);
    btCreateViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createView();
      }
    });
    target.pbLoad = Utils.findRequiredViewAsType(source, ResourceIds.id.pbLoad, "field 'pbLoad'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared before the fields are nulled. A second unbind
    // finds null and throws IllegalStateException.
    ListAlvoLixFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBodyTitle = null;
    target.rvViews = null;
    target.btCreateView = null;
    target.pbLoad = null;

    btCreateViewView.setOnClickListener(null);
    btCreateViewView = null;
  }
}
