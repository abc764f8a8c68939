/*
 * Feeds a list of colors into a RecyclerView, one row per color, each showing a tinted swatch, the
 * color's name and a selection mark. On each bind the adapter asks the presenter whether that
 * color's code is selected. It also stores the color object on the row's container as its tag. A
 * click on the container reads the tag back and passes the color to the presenter's
 * onColorSelected. The adapter never redraws rows itself after a click, so the mark changes only
 * when a row is bound again.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.color;

import android.graphics.PorterDuff;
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

import com.pelnenex.androlinxo.featurebase.helper.ColorHelper;
import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.data.shared.client.PelnenexColor;

import java.util.List;

public final class SelectColorCytaVoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private SelectColorCytaVoContract.Presenter listener;
   private final List<PelnenexColor> colors;

   public SelectColorCytaVoAdapter(List<PelnenexColor> colors, SelectColorCytaVoContract.Presenter listener) {
      this.colors = colors;
      this.listener = listener;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.itemSelectColor, parent, false);
      return new SelectColorCytaVoAdapter.RowViewHolder(view);
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      PelnenexColor color = colors.get(position);
      SelectColorCytaVoAdapter.RowViewHolder viewHolder = (SelectColorCytaVoAdapter.RowViewHolder)holder;
      viewHolder.ivColor.setImageResource(ResourceIds.DrawableIds.colorSwatch);
      // MULTIPLY tints each swatch pixel by the color: a white pixel takes the exact color and a
      // black one stays black.
      viewHolder.ivColor.setColorFilter(ColorHelper.toColor(color.getCode()), PorterDuff.Mode.MULTIPLY);
      viewHolder.tvName.setText(color.getName());
      // The presenter decides selection on every bind, keyed by color code, so two list entries
      // that share a code show the mark together.
      if (this.listener.isSelected(color.getCode())) {
         viewHolder.ivSelection.setVisibility(View.VISIBLE);
      } else {
         viewHolder.ivSelection.setVisibility(View.GONE);
      }

      // The click handler casts this tag back to PelnenexColor, so it must stay the color object.
      viewHolder.rlMain.setTag(color);
   }

   @Override
   public final int getItemCount() {
      return colors.size();
   }

   @Override
   public final int getItemViewType(int position) {
      return position;
   }

   /**
    * This is an inner class rather than a static one, so its click handler can reach the adapter's
    * presenter.
    */
   protected class RowViewHolder extends RecyclerView.ViewHolder {
      @BindView(ResourceIds.ViewIds.ivColor)
      ImageView ivColor;
      @BindView(ResourceIds.ViewIds.tvName)
      TextView tvName;
      @BindView(ResourceIds.ViewIds.ivSelection)
      ImageView ivSelection;
      @BindView(ResourceIds.ViewIds.rlMain)
      RelativeLayout rlMain;

      @OnClick(ResourceIds.ViewIds.rlMain)
      public void selectColorListener(View view) {
         listener.onColorSelected((PelnenexColor)view.getTag());
      }

      public RowViewHolder(View view) {
         super(view);
         ButterKnife.bind(this, view);
      }
   }
}
