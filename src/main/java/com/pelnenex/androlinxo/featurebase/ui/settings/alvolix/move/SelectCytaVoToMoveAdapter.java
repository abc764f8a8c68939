/*
 * Lists rows in a RecyclerView and uses each row's tag as its view type. A row with tag 0 gets the
 * full row layout, showing a tinted swatch, a name and an account count, and carries its id as the
 * container's tag. Any other tag gets an empty placeholder view. A click on a full row passes that
 * id string to the presenter's onViewSelected.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.move;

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

import com.pelnenex.androlinxo.domain.alvolix.item.CytaVo;
import com.pelnenex.androlinxo.featurebase.helper.ColorHelper;
import com.pelnenex.androlinxo.featurebase.helper.ErrorFormatter;
import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.model.CytaVoRow;

import java.util.List;

public final class SelectCytaVoToMoveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   SelectCytaVoToMoveContract.Presenter listener;
   private final List<CytaVoRow> rows;

   public SelectCytaVoToMoveAdapter(List<CytaVoRow> rows, SelectCytaVoToMoveContract.Presenter listener) {
      this.rows = rows;
      this.listener = listener;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // viewType is the row's tag from getItemViewType, so 0 here matches the tag 0 branch in
      // onBindViewHolder and guarantees that the RowViewHolder cast there holds.
      if (viewType == 0) {
         View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.itemMoveView, parent, false);
         return new SelectCytaVoToMoveAdapter.RowViewHolder(view);
      } else {
         // This placeholder holder serves every non-zero tag. It has no bound fields, which is why
         // onBindViewHolder must skip those rows.
         return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
      }
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Rows with tag 0 are cast to CytaVo; rows with any other tag are left unbound.
      if (rows.get(position).getTag() == 0) {
         CytaVo row = (CytaVo)rows.get(position);
         SelectCytaVoToMoveAdapter.RowViewHolder viewHolder = (RowViewHolder)holder;
         viewHolder.ivColor.setImageResource(ResourceIds.DrawableIds.colorSwatch);
         viewHolder.ivColor.setColorFilter(ColorHelper.toColor(row.cytaVo.getColor().getCode()), PorterDuff.Mode.MULTIPLY);
         viewHolder.tvViewName.setText(row.cytaVo.getName());
         // The account count is used twice: once to pick the plural form and once as the format
         // argument, so 1 account and 3 accounts get different wording with the number filled in.
         viewHolder.tvViewDescription.setText(String.format(ErrorFormatter.getPluralText(ResourceIds.Plurals.accountCount, row.cytaVo.getAccountIds().size()), new Object[]{row.cytaVo.getAccountIds().size()}));
         // selectViewListener casts this tag to String, so it must remain the id.
         viewHolder.rlMain.setTag(row.cytaVo.getId());
      }

   }

   @Override
   public final int getItemViewType(int position) {
      return rows.get(position).getTag();
   }

   @Override
   public final int getItemCount() {
      return rows.size();
   }

   protected class RowViewHolder extends RecyclerView.ViewHolder {
      @BindView(ResourceIds.ViewIds.tvViewName)
      TextView tvViewName;
      @BindView(ResourceIds.ViewIds.ivColor)
      ImageView ivColor;
      @BindView(ResourceIds.ViewIds.tvViewDescription)
      TextView tvViewDescription;
      @BindView(ResourceIds.ViewIds.rlMain)
      RelativeLayout rlMain;

      @OnClick(ResourceIds.ViewIds.rlMain)
      public void selectViewListener(View view) {
         listener.onViewSelected((String)view.getTag());
      }

      public RowViewHolder(View view) {
         super(view);
         ButterKnife.bind(this, view);
      }
   }
}
