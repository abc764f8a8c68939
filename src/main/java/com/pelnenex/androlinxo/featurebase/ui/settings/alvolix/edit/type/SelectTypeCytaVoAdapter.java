/*
 * Shows a list of type names in a RecyclerView, one row per string. Binding sets the name, hides
 * the selection mark and tags the row's container with the type string. Clicks on the container
 * reach selectTypeListener through the view binding.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.type;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnenex.androlinxo.featurebase.ResourceIds;

import java.util.List;

public final class SelectTypeCytaVoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private SelectTypeCytaVoContract.Presenter listener;
   private final List<String> types;

   /**
    * The list is kept by reference, so the item count and the bound text reflect the caller's list
    * at the time of each bind.
    */
   public SelectTypeCytaVoAdapter(List<String> types, SelectTypeCytaVoContract.Presenter listener) {
      this.types = types;
      this.listener = listener;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.itemSelectType, parent, false);
      return new SelectTypeCytaVoAdapter.RowViewHolder(view);
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      String type = types.get(position);
      SelectTypeCytaVoAdapter.RowViewHolder viewHolder = (RowViewHolder)holder;
      viewHolder.tvName.setText(type);
      viewHolder.ivSelection.setVisibility(View.GONE);
      // The tag holds the plain type string, which is what a click handler reading view.getTag()
      // would receive.
      viewHolder.rlMain.setTag(type);
   }

   @Override
   public final int getItemCount() {
      return types.size();
   }

   @Override
   public final int getItemViewType(int position) {
      return position;
   }

   protected class RowViewHolder extends RecyclerView.ViewHolder {
      @BindView(ResourceIds.ViewIds.tvName)
      TextView tvName;
      @BindView(ResourceIds.ViewIds.ivSelection)
      ImageView ivSelection;
      @BindView(ResourceIds.ViewIds.rlMain)
      RelativeLayout rlMain;

      @OnClick(ResourceIds.ViewIds.rlMain)
      public void selectTypeListener(View view) {
      }

      public RowViewHolder(View view) {
         super(view);
         // Binding in the constructor fills the fields before onBindViewHolder first uses them.
         ButterKnife.bind(this, view);
      }
   }
}
