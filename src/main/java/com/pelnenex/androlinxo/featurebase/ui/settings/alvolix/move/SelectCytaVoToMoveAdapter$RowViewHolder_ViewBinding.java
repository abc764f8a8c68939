/*
 * Connects a row holder in the move list to its row view. The constructor finds the color swatch,
 * name, description and clickable container by id, stores them on the holder, and sends container
 * clicks to selectViewListener. unbind undoes this once, nulling the four fields and taking the
 * listener off the container.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.move;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds;

public class SelectCytaVoToMoveAdapter$RowViewHolder_ViewBinding implements Unbinder {
   private SelectCytaVoToMoveAdapter.RowViewHolder target;
   private View rlMainView;

   /**
    * Only RowViewHolder instances get this binding. The bare placeholder holders that the adapter
    * makes for other view types are never bound, so they need none of these ids.
    */
   public SelectCytaVoToMoveAdapter$RowViewHolder_ViewBinding(final SelectCytaVoToMoveAdapter.RowViewHolder target, View source) {
      this.target = target;
      target.ivColor = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.ivColor, "field 'ivColor'", ImageView.class);
      target.tvViewName = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tvViewName, "field 'tvViewName'", TextView.class);
      target.tvViewDescription = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tvViewDescription, "field 'tvViewDescription'", TextView.class);
      View view = Utils.findRequiredView(source, ResourceIds.ViewIds.rlMain, "field 'rlMain' and method 'selectViewListener'");
      target.rlMain = Utils.castView(view, ResourceIds.ViewIds.rlMain, "field 'rlMain'", RelativeLayout.class);
      this.rlMainView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.selectViewListener(v);
         }
      });
   }

   @Override
   public void unbind() {
      SelectCytaVoToMoveAdapter.RowViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.ivColor = null;
         target.tvViewName = null;
         target.tvViewDescription = null;
         target.rlMain = null;
         // Removing the listener stops the row view from holding a reference to the holder after
         // unbinding.
         this.rlMainView.setOnClickListener(null);
         this.rlMainView = null;
      }
   }
}
