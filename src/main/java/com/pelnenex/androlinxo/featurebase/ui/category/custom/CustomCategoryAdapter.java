/*
 * Feeds the category icon grid: each cell shows one presenter item's icon, tinted with the
 * presenter's color, and marks the selected item. It holds no list of its own; getItem and
 * getItemCount read presenter.getItems on every call, and the selected flags live on those items.
 * A tap moves the selection, redraws the old and new cells and reports the position to the
 * listener.
 */
package com.pelnenex.androlinxo.featurebase.ui.category.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnenex.androlinxo.components.ui.click.ViewClickBinder;
import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;

final class CustomCategoryAdapter extends RecyclerView.Adapter {

    private Context context;
    private CustomCategoryContract.Presenter presenter;
    /**
     * Read once in the constructor, so a color the presenter changes later does not reach the
     * cells.
     */
    private String colorHex;

    /**
     * Position whose item the adapter last marked selected; it starts at 0 and is cleared on the
     * next tap.
     */
    int selectedPosition = 0;
    CustomCategoryContract.View listener;

    CustomCategoryAdapter(Context context, CustomCategoryContract.Presenter presenter, CustomCategoryContract.View listener) {
        this.context = context;
        this.presenter = presenter;
        this.listener = listener;
        colorHex = presenter.getColorHex();
    }

    public CustomCategoryPresenter.CategoryItem getItem(int position) {
        return presenter.getItems().get(position);
    }

    @Override
    public int getItemCount() {
        return presenter.getItems().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Every cell uses the same layout, whatever the int argument is.
        View view = LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.item_custom_category_icon, parent, false);
        return new GridItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        GridItemViewHolder gridViewHolder = (GridItemViewHolder) viewHolder;

        gridViewHolder.categoryView.setImage(ContextCompat.getDrawable(gridViewHolder.categoryView.getContext(), getItem(position).iconResId));
        // The stored hex has no leading '#', so "FF5722" becomes "#FF5722"; text that is not a
        // valid color makes Color.parseColor throw IllegalArgumentException.
        gridViewHolder.categoryView.setColor(Color.parseColor("#" + colorHex));
        viewHolder.rootView.setSelected(getItem(position).selected);

        ViewClickBinder.bind(viewHolder.rootView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping cell 5 while 2 is selected sets item 2 to false and redraws it, sets
                // item 5 to true and redraws it, then stores 5. Tapping the selected cell clears
                // and then sets the same item.
                getItem(selectedPosition).selected = false;
                notifyItemChanged(selectedPosition);

                getItem(position).selected = true;
                notifyItemChanged(position);

                selectedPosition = position;
                listener.onIconSelected(position);
            }
        });
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        View rootView;

        ItemViewHolder(View view) {
            super(view);
            rootView = view;
            // ButterKnife.bind looks up the binding for the object's runtime class, so for a
            // GridItemViewHolder it fills categoryView before the subclass constructor body runs.
            ButterKnife.bind(this, view);
        }
    }

    class GridItemViewHolder extends ItemViewHolder {

        @BindView(ResourceIds.ViewIds.category_view)
        CategoryView categoryView;

        GridItemViewHolder(View view) {
            super(view);
        }
    }
}
