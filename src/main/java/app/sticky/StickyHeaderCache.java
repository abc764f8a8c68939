package app.sticky;

/**
 * The sticky header's view cache, one per list (StickyLayoutManager makes it when it attaches to its
 * RecyclerView): the list, the view type of the header shown last and the view holder made for
 * that type. StickyHeaderDecoration makes a new holder only when the header's view type changes.
 */
public final class StickyHeaderCache {
    /** The RecyclerView whose adapter makes and binds the header holders. */
    public final Object recyclerView;
    /** The view type of the cached holder; -1 before the first header, which no adapter type equals. */
    public int viewType = -1;
    /** The RecyclerView.ViewHolder made for viewType, or null. */
    public Object holder;

    public StickyHeaderCache(Object recyclerView) {
        this.recyclerView = recyclerView;
    }
}
