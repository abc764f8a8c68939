/*
 * Paged search adapter base that starts at page 1 and shows either search results or all loaded
 * items.
 */
package app.search;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import listeners.ListenerNotifier;

public abstract class PagedAdapter extends AccountCardAction {

    public int page;

    public PagedAdapter(Context context, int i, ArrayList arrayList) {
        super(context, i, arrayList);

        this.page = 1;
    }

    @Override
    public final List getDisplayedItems() {
        String str;
        // Search results show only while hasMore is set and the text is non-empty; otherwise
        // allItems is shown.
        if (this.hasMore && (str = this.searchText) != null && str.length() > 0) {
            return this.items;
        }
        return this.allItems;
    }

    public void loadMore() {
        // A page is requested only when idle, hasMore is false and the loaded count differs from
        // totalCount; loading is set first so repeat calls are ignored.
        if (!this.loading && !this.hasMore && this.allItems.size() != totalCount()) {
            this.loading = true;
            notifyDataSetChanged();
            requestPage(this.page, new ListenerNotifier(13, this.context, this));
        }
    }

    public abstract int totalCount();
}
