package app.customcategory;

import android.view.View;

public final class IconClickListener implements View.OnClickListener {
    public final IconGridAdapter adapter;
    public final int position;

    public IconClickListener(IconGridAdapter iconGridAdapter,  int i) {
        this.adapter = iconGridAdapter;
        this.position = i;
    }

    @Override
    public final void onClick( View view) {
        IconGridAdapter iconGridAdapter = this.adapter;
        int i = iconGridAdapter.selectedIndex;
        ((CustomIcon) ((CustomCategoryPresenter) iconGridAdapter.presenter).getCustomIcons().get(i)).getClass();
        iconGridAdapter.notifyItemChanged(iconGridAdapter.selectedIndex);
        int i2 = this.position;
        ((CustomIcon) ((CustomCategoryPresenter) iconGridAdapter.presenter).getCustomIcons().get(i2)).getClass();
        iconGridAdapter.notifyItemChanged(i2);
        // Updated only after the old index was read and notified.
        iconGridAdapter.selectedIndex = i2;
        ((CustomCategoryFragment) iconGridAdapter.fragment).selectIcon(i2);
    }
}
