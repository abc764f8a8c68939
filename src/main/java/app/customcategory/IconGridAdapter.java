package app.customcategory;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;

import compat.ColorResolver;

/**
 * Grid adapter whose public fields are filled in by the fragment right after construction, so
 * presenter must be set before the RecyclerView asks for the item count. The count and each cell's
 * image come from the presenter's icon list. Every cell is tinted with selectedColor, a hex string
 * without '#', so "FF8800" is parsed as "#FF8800". The cell at selectedIndex is marked selected
 * through its rootView. Each bind attaches a new IconClickListener that captures the bound
 * position. onCreateViewHolder inflates a grid item and assigns the holder's rootView and
 * iconView.
 */
public final class IconGridAdapter extends RecyclerView.Adapter {
    public Context context;
    public CustomCategoryView fragment;
    public CustomCategoryPresenter presenter;
    public int selectedIndex;
    public String selectedColor;

    public IconGridAdapter() {
    }

    @Override
    public final int getItemCount() {
        return presenter.getCustomIcons().size();
    }

    @Override
    public final void onBindViewHolder( RecyclerView.ViewHolder recyclerViewHolder,  int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) recyclerViewHolder;
        GridIconViewHolder gridIconViewHolder = (GridIconViewHolder) categoryViewHolder;
        CategoryView categoryView = gridIconViewHolder.iconView;
        categoryView.setImage(ColorResolver.getDrawable(categoryView.getContext(), presenter.getCustomIcons().get(position).iconId));
        gridIconViewHolder.iconView.setColor(Color.parseColor("#" + selectedColor));
        categoryViewHolder.rootView.setSelected(position == selectedIndex);
        categoryViewHolder.rootView.setOnClickListener(new IconClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent,  int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.custom_category_grid_item, parent, false);
        GridIconViewHolder gridIconViewHolder = new GridIconViewHolder(inflate);
        gridIconViewHolder.rootView = inflate;
        gridIconViewHolder.iconView = (CategoryView) inflate.findViewById(R.id.ib_grid_custom_categoryview);
        return gridIconViewHolder;
    }
}
