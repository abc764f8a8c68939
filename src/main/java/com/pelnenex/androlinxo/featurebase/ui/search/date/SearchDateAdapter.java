/*
 * Feeds a fixed list of date ranges into a RecyclerView, one row per range, showing its title, a
 * formatted label and an icon for its state. The presenter passed in answers which range is
 * selected or preset and receives the range when a row is clicked. Each row's DateRange travels as
 * the tag on its main layout, from onBindViewHolder to selectDate.
 */
package com.pelnenex.androlinxo.featurebase.ui.search.date;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnenex.androlinxo.domain.search.model.DateRange;
import com.pelnenex.androlinxo.featurebase.AppContext;
import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.featurebase.helper.format.DateRangeLabels;

import java.util.List;

public final class SearchDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held as passed in, not copied, so the caller's list backs the rows.
     */
    private final List<DateRange> dateRanges;
    private SearchDateContract.Presenter listener;

    protected class RowViewHolder extends RecyclerView.ViewHolder {

        @BindView(ResourceIds.ViewIds.tv_title)
        TextView tvTitle;
        @BindView(ResourceIds.ViewIds.tv_subtitle)
        TextView tvSubtitle;
        @BindView(ResourceIds.ViewIds.iv_selection)
        ImageView ivSelection;
        @BindView(ResourceIds.ViewIds.rl_main)
        RelativeLayout rlMain;

        public RowViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @SuppressWarnings("unused")
        @OnClick
        public void selectDate(View view) {
            // The tag read here is the DateRange set in onBindViewHolder, so a click reports the
            // range that this recycled row last showed.
            listener.onDateRangeSelected((DateRange) view.getTag());
        }
    }

    public SearchDateAdapter(final List<DateRange> dateRanges, final SearchDateContract.Presenter listener) {
        this.dateRanges = dateRanges;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(ResourceIds.LayoutIds.item_search_date,
                        parent, false);
        return new RowViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RowViewHolder rowHolder = (RowViewHolder) holder;
        final DateRange dateRange = dateRanges.get(position);
        rowHolder.tvTitle.setText(dateRange.title);
        rowHolder.tvSubtitle.setText(DateRangeLabels.format(dateRange, null, null));
        rowHolder.rlMain.setTag(dateRange);


        // Selected wins over preset: a range that is both gets the selected icon. Every branch
        // sets visibility because holders are recycled and would otherwise keep the previous row's
        // icon, and GONE also removes the icon's space.
        if (listener.isSelected(dateRange.id)) {
            Drawable drawable = ContextCompat.getDrawable(AppContext.getContext(),
                    ResourceIds.DrawableIds.ic_selected);
            rowHolder.ivSelection.setImageDrawable(drawable);
            rowHolder.ivSelection.setVisibility(View.VISIBLE);
        } else if (listener.isPreset(dateRange)) {
            rowHolder.ivSelection.setImageResource(ResourceIds.DrawableIds.ic_preset);
            rowHolder.ivSelection.setVisibility(View.VISIBLE);
        } else {
            rowHolder.ivSelection.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemViewType(final int position) {
        return dateRanges.size();
    }

    @Override
    public int getItemCount() {
        return dateRanges.size();
    }
}
