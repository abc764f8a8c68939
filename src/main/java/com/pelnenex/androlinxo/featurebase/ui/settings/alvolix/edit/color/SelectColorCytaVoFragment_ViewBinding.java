/*
 * Attaches a color-selection fragment to its layout. The constructor finds the color list and the
 * progress bar by id and stores them on the fragment, throwing IllegalStateException if either is
 * missing or has the wrong type. unbind nulls both fields and clears its own target reference, so
 * a second call throws instead.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.color;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ResourceIds;

public class SelectColorCytaVoFragment_ViewBinding implements Unbinder {
   private SelectColorCytaVoFragment target;

   public SelectColorCytaVoFragment_ViewBinding(SelectColorCytaVoFragment target, View source) {
      this.target = target;
      target.rvColors = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.rvColors, "field 'rvColors'", RecyclerView.class);
      target.pbLoad = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.pbLoad, "field 'pbLoad'", ProgressBar.class);
   }

   @Override
   public void unbind() {
      SelectColorCytaVoFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.rvColors = null;
         target.pbLoad = null;
      }
   }
}
