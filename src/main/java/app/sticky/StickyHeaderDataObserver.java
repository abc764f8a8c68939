package app.sticky;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches the list adapter under a sticky header: any change of its data makes the decoration
 * bind its header again on the next update.
 */
public final class StickyHeaderDataObserver extends RecyclerView.AdapterDataObserver {
    private final StickyHeaderDecoration decoration;

    public StickyHeaderDataObserver(StickyHeaderDecoration decoration) {
        this.decoration = decoration;
    }

    @Override
    public void onChanged() {
        decoration.headerNeedsBind = true;
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        decoration.headerNeedsBind = true;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        decoration.headerNeedsBind = true;
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        decoration.headerNeedsBind = true;
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        decoration.headerNeedsBind = true;
    }
}
