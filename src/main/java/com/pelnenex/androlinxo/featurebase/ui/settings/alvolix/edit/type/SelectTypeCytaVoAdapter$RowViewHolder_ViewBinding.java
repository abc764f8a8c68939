/*
 * Connects a type row holder to its row view. The constructor finds the name text, selection mark
 * and clickable container by id, stores them on the holder, and sends clicks on the container to
 * selectTypeListener. unbind undoes this once by nulling the fields and removing the listener.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.type;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds;

public class SelectTypeCytaVoAdapter$RowViewHolder_ViewBinding implements Unbinder {
   private SelectTypeCytaVoAdapter.RowViewHolder target;
   private View rlMainView;

   public SelectTypeCytaVoAdapter$RowViewHolder_ViewBinding(final SelectTypeCytaVoAdapter.RowViewHolder target, View source) {
      this.target = target;
      target.tvName = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tvName, "field 'tvName'", TextView.class);
      target.ivSelection = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.ivSelection, "field 'ivSelection'", ImageView.class);
      // The view is looked up untyped first so that the same view can be cast into rlMain and also
      // receive the click listener. The description names both uses for the error message if the
      // id is missing.
      View view = Utils.findRequiredView(source, ResourceIds.ViewIds.rlMain, "field 'rlMain' and method 'selectTypeListener'");
      target.rlMain = Utils.castView(view, ResourceIds.ViewIds.rlMain, "field 'rlMain'", RelativeLayout.class);
      this.rlMainView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.selectTypeListener(v);
         }
      });
   }

   @Override
   public void unbind() {
      SelectTypeCytaVoAdapter.RowViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.tvName = null;
         target.ivSelection = null;
         target.rlMain = null;
         this.rlMainView.setOnClickListener(null);
         this.rlMainView = null;
      }
   }
}
