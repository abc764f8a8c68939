/*
 * TimerTask that runs one adapter search for a fixed text and keeps the returned request so cancel
 * can stop it.
 */
package app.search;

import java.util.TimerTask;

import listeners.ListenerNotifier;

import requests.RequestTask;

public final class SearchTask extends TimerTask {
    public RequestTask task;
    public boolean cancelled;
    public final SearchAdapter adapter;
    public final String searchText;

    public SearchTask(SearchAdapter searchAdapter, String str) {
        this.adapter = searchAdapter;
        this.searchText = str;
    }

    @Override
    public final boolean cancel() {
        // The flag is set even when no request exists yet, and cancel always reports true.
        this.cancelled = true;
        RequestTask currentTask = this.task;
        if (currentTask != null) {
            currentTask.cancel(true);
        }
        return true;
    }

    @Override
    public final void run() {
        SearchAdapter searchAdapter = this.adapter;

        searchAdapter.getClass();

        // The listener is given this task, linking the search's results back to it.
        RequestTask currentTask = searchAdapter.runSearch(this.searchText, new ListenerNotifier(14, searchAdapter.context, this));
        this.task = currentTask;
        // A null request means nothing is pending, so the adapter's loading flag is cleared here.
        if (currentTask == null) {
            searchAdapter.loading = false;
        }
    }
}
