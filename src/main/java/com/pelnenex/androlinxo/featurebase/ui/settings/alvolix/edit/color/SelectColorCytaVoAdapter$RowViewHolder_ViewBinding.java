/*
 * Connects a color row holder to its row view. The constructor finds the swatch image, name text,
 * selection mark and clickable container by id, stores them in the holder's fields, and sends
 * clicks on the container to the holder's selectColorListener. unbind reverses this once, nulling
 * the fields and removing the click listener.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds;

public class SelectColorCytaVoAdapter$RowViewHolder_ViewBinding implements Unbinder {
   private SelectColorCytaVoAdapter.RowViewHolder target;
   private View rlMainView;

   /**
    * Each lookup throws IllegalStateException naming the field when the id is missing or the view
    * has the wrong type, so the row layout must contain all four views.
    */
   public SelectColorCytaVoAdapter$RowViewHolder_ViewBinding(final SelectColorCytaVoAdapter.RowViewHolder target, View source) {
      this.target = target;
      target.ivColor = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.ivColor, "field 'ivColor'", ImageView.class);
      target.tvName = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tvName, "field 'tvName'", TextView.class);
      target.ivSelection = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.ivSelection, "field 'ivSelection'", ImageView.class);
      View view = Utils.findRequiredView(source, ResourceIds.ViewIds.rlMain, "field 'rlMain' and method 'selectColorListener'");
      target.rlMain = Utils.castView(view, ResourceIds.ViewIds.rlMain, "field 'rlMain'", RelativeLayout.class);
      // Kept so unbind can still detach the listener after the holder's rlMain field has been
      // cleared.
      this.rlMainView = view;
      // The debouncing listener ignores a click that arrives before the previous click has been
      // handled, so a quick double tap selects only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.selectColorListener(v);
         }
      });
   }

   @Override
   public void unbind() {
      SelectColorCytaVoAdapter.RowViewHolder target = this.target;
      // A second unbind fails here instead of touching a holder whose fields are already null.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.ivColor = null;
         target.tvName = null;
         target.ivSelection = null;
         target.rlMain = null;
         this.rlMainView.setOnClickListener(null);
         this.rlMainView = null;
      }
   }
}
