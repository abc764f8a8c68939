/*
 * Adapts a list of CytaVoRow entries to a RecyclerView in which each row shows a colour swatch, a
 * name, a description and a delete button. The row tag serves as the view type, so
 * getItemViewType, onCreateViewHolder and onBindViewHolder all key on it, and only tag 0 is
 * handled. Binding stores the item's view id as the tag of the row layout and of the delete
 * button. The holder's click methods read that tag back and pass it to the listener's onSelect or
 * onDelete. The listener's mode also decides the description text and whether deletion is offered.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelnenex.androlinxo.featurebase.R;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnenex.androlinxo.ListRows;
import com.pelnenex.androlinxo.domain.alvolix.CytaVoRows;
import com.pelnenex.androlinxo.featurebase.AppContext;
import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.featurebase.helper.ColorHelper;
import com.pelnenex.androlinxo.featurebase.helper.ErrorFormatter;

import java.util.List;

public final class ListAlvoLixAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as passed in, so the adapter reads whatever the caller's list holds at each count or
     * bind.
     */
    private final List<ListRows.CytaVoRow> rows;
    /**
     * Read by the inner RowViewHolder on clicks, and asked for its mode on every bind.
     */
    CytaVoActions.ActionListener listener;

    public ListAlvoLixAdapter(List<ListRows.CytaVoRow> rows, CytaVoActions.ActionListener listener) {
        this.rows = rows;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets a holder; any other value falls through to return null.
        switch (viewType) {
            case 0:
                View paymentView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.row_personalized_view, parent,
                        false);
                return new RowViewHolder(paymentView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (rows.get(position).getTag()) {
            case 0:
                // The cast relies on rows tagged 0 being CytaVoRows.CytaVo instances.
                CytaVoRows.CytaVo row = (CytaVoRows.CytaVo) rows.get(position);
                RowViewHolder holder = (RowViewHolder) viewHolder;

                if (row.view.getColor().getCode() != null) {
                    holder.ivColor.setImageResource(ResourceIds.Drawable2.bg_color_circle);
                    holder.ivColor.setColorFilter(ColorHelper.parseColor(row.view.getColor().getCode()), PorterDuff.Mode.MULTIPLY);
                } else {
                    // Clearing the filter first matters because a recycled holder may still carry
                    // the tint from a coloured row.
                    holder.ivColor.clearColorFilter();
                    holder.ivColor.setImageResource(ResourceIds.Drawable2.bg_no_color);
                }
                holder.tvViewName.setText(row.view.getName());

                String description;

                // In mode 1 rows show a fixed description and cannot be deleted
                if (listener.getMode() == 1) {
                    description = AppContext.getContext().getString(ResourceIds.StringIds.personalized_view_default_description);
                } else {
                    // The account count goes to ErrorFormatter.format together with a plurals id.
                    // The returned text is then used as a String.format pattern, with the same
                    // count as its argument.
                    description = String.format(ErrorFormatter.format(ResourceIds.Plurals.personalized_view_account_count, row.view.getAccountIds().size()), row.view.getAccountIds().size());
                }

                holder.tvViewDescription.setText(description);

                if (listener.getMode() == 1) {
                    holder.btDelete.setVisibility(View.GONE);
                } else {
                    holder.btDelete.setVisibility(View.VISIBLE);
                    // The view id stored here comes back to deleteViewListener when the button is
                    // clicked, and that method casts it to String.
                    holder.btDelete.setTag(row.view.getId());
                }

                // Set in both modes, so selecting a row works even when deletion is hidden.
                holder.rlMain.setTag(row.view.getId());

                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).getTag();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    protected class RowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btDelete)
        Button btDelete;
        @BindView(R.id.ivColor)
        ImageView ivColor;
        @BindView(R.id.tvViewName)
        TextView tvViewName;
        @BindView(R.id.tvViewDescription)
        TextView tvViewDescription;
        @BindView(R.id.rlMain)
        RelativeLayout rlMain;

        public RowViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick
        public void selectViewListener(View view) {
            // Casts the tag set in onBindViewHolder back to the row's view id.
            listener.onSelect((String) view.getTag());
        }

        @OnClick
        public void deleteViewListener(View view) {
            listener.onDelete((String) view.getTag());
        }
    }

}
