/*
 * Wires a ListAlvoLixAdapter.RowViewHolder to its row layout with ButterKnife. The constructor
 * looks up each required child view by resource id and assigns it to the holder's field. It also
 * routes debounced clicks on the delete button to the holder's deleteViewListener and clicks on
 * the main row layout to selectViewListener. The two clickable views are kept here so unbind can
 * detach their listeners.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds;

public class ListAlvoLixAdapter$RowViewHolder_ViewBinding implements Unbinder {
  private ListAlvoLixAdapter.RowViewHolder target;

  /**
   * Kept only so unbind can remove the click listener set on the delete button.
   */
  private View btDeleteView;

  /**
   * Kept only so unbind can remove the click listener set on the main row layout.
   */
  private View rlMainView;

  public ListAlvoLixAdapter$RowViewHolder_ViewBinding(
      final ListAlvoLixAdapter.RowViewHolder target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source, findRequiredView fails, and the description names the
    // field and the method that needed this view.
    view = Utils.findRequiredView(source, ResourceIds.id.btDelete, "field 'btDelete' and method 'deleteViewListener'");
    target.btDelete = Utils.castView(view, ResourceIds.id.btDelete, "field 'btDelete'", Button.class);
    btDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteViewListener(v);
      }
    });
    target.ivColor = Utils.findRequiredViewAsType(source, ResourceIds.id.ivColor, "field 'ivColor'", ImageView.class);
    target.tvViewName = Utils.findRequiredViewAsType(source, ResourceIds.id.tvViewName, "field 'tvViewName'", TextView.class);
    target.tvViewDescription = Utils.findRequiredViewAsType(source, ResourceIds.id.tvViewDescription, "field 'tvViewDescription'", TextView.class);
    view = Utils.findRequiredView(source, ResourceIds.id.rlMain, "field 'rlMain' and method 'selectViewListener'");
    target.rlMain = Utils.castView(view, ResourceIds.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    rlMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectViewListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbind drops only the listeners and this binding's own references; the holder's view fields
    // stay assigned.
    target = null;
    btDeleteView.setOnClickListener(null);
    btDeleteView = null;
    rlMainView.setOnClickListener(null);
    rlMainView = null;
  }
}
