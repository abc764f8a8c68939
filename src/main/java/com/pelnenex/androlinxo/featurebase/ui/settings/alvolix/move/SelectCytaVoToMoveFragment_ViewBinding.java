/*
 * Attaches the move fragment to its layout. The constructor finds the row list and the progress
 * bar by id and stores them in the fragment's fields, throwing IllegalStateException if either is
 * missing or has the wrong type. unbind nulls both fields once, and calling it again throws
 * instead.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.move;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ResourceIds;

public class SelectCytaVoToMoveFragment_ViewBinding implements Unbinder {
   private SelectCytaVoToMoveFragment target;

   public SelectCytaVoToMoveFragment_ViewBinding(SelectCytaVoToMoveFragment target, View source) {
      this.target = target;
      target.rvViews = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.rvViews, "field 'rvViews'", RecyclerView.class);
      target.pbLoad = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.pbLoad, "field 'pbLoad'", ProgressBar.class);
   }

   @Override
   public void unbind() {
      SelectCytaVoToMoveFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.rvViews = null;
         target.pbLoad = null;
      }
   }
}
