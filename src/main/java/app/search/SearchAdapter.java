/*
 * Adapter base holding the current search text and results; each query gets a new SearchTask and
 * the previous one is cancelled.
 */
package app.search;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import listeners.ListenerNotifier;

import requests.RequestTask;

public abstract class SearchAdapter extends BaseAdapter {
    public Context context;

    public boolean loading;
    public List items = new ArrayList();
    public int pageSize;
    public String searchText;
    public SearchTask searchTask;
    public boolean hasMore = false;

    public final void search(String str) {
        this.searchText = str;
        // The query must not be null; an empty one clears results and loading without any request.
        if (str.length() == 0) {
            this.items = new ArrayList();
            this.loading = false;
            notifyDataSetChanged();
            return;
        }
        this.loading = true;
        notifyDataSetChanged();
        // Only the latest query's task stays referenced; cancelling the old one also cancels its
        // request.
        SearchTask searchTask2 = this.searchTask;
        if (searchTask2 != null) {
            searchTask2.cancel();
        }
        SearchTask searchTask3 = new SearchTask(this, str);
        this.searchTask = searchTask3;
        // run is called directly, so the search starts on this thread, not through a Timer.
        searchTask3.run();
    }

    /**
     * Default returns null, which SearchTask treats as no request and clears loading.
     */
    public RequestTask runSearch(String str, ListenerNotifier listenerNotifier) {
        return null;
    }

    public void onReset() {
    }
}
