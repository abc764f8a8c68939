package app.customcategory;

import android.view.View;

import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;

/**
 * Grid cell holder. The adapter sets iconView and rootView right after constructing it.
 */
public final class GridIconViewHolder extends CategoryViewHolder {
    public CategoryView iconView;

    public GridIconViewHolder(View view) {
        super(view);
    }
}
