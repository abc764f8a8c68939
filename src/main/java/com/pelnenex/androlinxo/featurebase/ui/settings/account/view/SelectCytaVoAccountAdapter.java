/*
 * Shows a list of CytaVo entries as rows, each with a tinted circle and the account name. It
 * reports a tapped row's account id to the selection listener given at construction.
 * onBindViewHolder stores the id as the row layout's tag, and the holder's click handler reads
 * that tag back and passes it to onAccountSelected.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.account.view;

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

import com.pelnenex.androlinxo.domain.cytavo.model.CytaVo;
import com.pelnenex.androlinxo.featurebase.helper.ColorHelper;
import com.pelnenex.androlinxo.featurebase.ResourceIds;

import java.util.List;

public final class SelectCytaVoAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<CytaVo> items;
    private AccountActions.AccountSelectionListener listener;

    public SelectCytaVoAccountAdapter(List<CytaVo> items, AccountActions.AccountSelectionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.ROW_PERSONALIZED_VIEW_ACCOUNT, parent, false);
        return new RowViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CytaVo item = items.get(position);
        RowViewHolder rowHolder = (RowViewHolder) holder;
        rowHolder.ivColor.setImageResource(ResourceIds.Drawable2.COLOR_CIRCLE);
        // The color code string is parsed by ColorHelper and multiplied over the circle drawable,
        // tinting it per account.
        rowHolder.ivColor.setColorFilter(ColorHelper.parseColor(item.account.getColor().getCode()), PorterDuff.Mode.MULTIPLY);
        rowHolder.tvName.setText(item.account.getName());
        // The id tag is what selectCytaVo later casts to String, so getId must yield a String.
        rowHolder.rlMain.setTag(item.account.getId());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder made for one
        // position is never recycled into another.
        return position;
    }

    protected class RowViewHolder extends RecyclerView.ViewHolder {
        @BindView(ResourceIds.ViewIds.RL_MAIN)
        RelativeLayout rlMain;
        @BindView(ResourceIds.ViewIds.IV_COLOR)
        ImageView ivColor;
        @BindView(ResourceIds.ViewIds.TV_NAME)
        TextView tvName;

        public RowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick
        public void selectCytaVo(View v) {
            // A tap on rlMain arrives here, and the tag set in onBindViewHolder carries the
            // account id.
            listener.onAccountSelected((String) v.getTag());
        }
    }
}
