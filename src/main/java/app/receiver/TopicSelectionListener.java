/*
 * Reacts to a topic chosen in a dropdown by storing it in the activity's intent and reloading the
 * activity's paged list from the first page.
 */
package app.receiver;

import android.widget.AdapterView;

import app.search.PagedAdapter;
import app.util3.TaskRouter;
import com.uservoice.uservoicesdk.activity.TopicActivity;
import model.TopicItem;
import preferences.ConfigStore;

import java.util.ArrayList;

public final class TopicSelectionListener implements AdapterView.OnItemSelectedListener {
    public final Object router;

    public TopicSelectionListener(Object obj) {
        this.router = obj;
    }

    @Override
    public void onNothingSelected(android.widget.AdapterView adapterView) {
    }

    @Override
    public void onItemSelected(android.widget.AdapterView adapterView, android.view.View view, int position, long id) {
        if (router != null) {
            TopicItem topic = (TopicItem) ConfigStore.getInstance().entries.get(position);
            ((TopicActivity) ((TaskRouter)router).delegate).getIntent().putExtra("topic", topic);
            PagedAdapter adapter = (PagedAdapter) ((TopicActivity) ((TaskRouter)router).delegate).adapter;
            // While a load is in progress, the topic extra is still updated but no reload starts.
            // Otherwise the adapter is reset to page 1 with an empty list before loading.
            if (!adapter.loading) {
                adapter.page = 1;
                adapter.items = new ArrayList();
                adapter.loadMore();
            }
        }
    }
}
