package app.customcategory;

import android.view.View;

/**
 * Click handler bound to one adapter position. It refreshes both the previously selected cell and
 * the clicked cell, records the click as the adapter's selectedIndex and then makes the fragment
 * show and store that icon. Each getClass() call fetches a list entry, so a null entry throws
 * NullPointerException and an out-of-range index throws before any refresh. The fragment must be a
 * CustomCategoryFragment.
 */
public final class IconClickListener implements View.OnClickListener {
    public final IconGridAdapter adapter;
    public final int position;

    public IconClickListener(IconGridAdapter iconGridAdapter,  int position) {
        this.adapter = iconGridAdapter;
        this.position = position;
    }

    @Override
    public final void onClick( View view) {
        IconGridAdapter iconGridAdapter = this.adapter;
        int previousIndex = iconGridAdapter.selectedIndex;
        iconGridAdapter.presenter.getCustomIcons().get(previousIndex).getClass();
        iconGridAdapter.notifyItemChanged(iconGridAdapter.selectedIndex);
        iconGridAdapter.presenter.getCustomIcons().get(this.position).getClass();
        iconGridAdapter.notifyItemChanged(this.position);
        iconGridAdapter.selectedIndex = this.position;
        ((CustomCategoryFragment) iconGridAdapter.fragment).selectIcon(this.position);
    }
}
