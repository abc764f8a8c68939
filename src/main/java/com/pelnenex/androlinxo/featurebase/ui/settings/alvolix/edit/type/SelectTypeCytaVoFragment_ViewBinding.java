/*
 * Attaches a type-selection fragment to its layout by finding the type list by id and storing it
 * in the fragment's rvTypes field; the lookup throws if the view is missing. unbind clears that
 * field once, and a second call throws IllegalStateException.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.type;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds;

public class SelectTypeCytaVoFragment_ViewBinding implements Unbinder {
   private SelectTypeCytaVoFragment target;

   public SelectTypeCytaVoFragment_ViewBinding(SelectTypeCytaVoFragment target, View source) {
      this.target = target;
      target.rvTypes = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.rvTypes, "field 'rvTypes'", RecyclerView.class);
   }

   @Override
   public void unbind() {
      SelectTypeCytaVoFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.rvTypes = null;
      }
   }
}
