package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * An adapter whose rows a sticky header follows: the items it shows, and the calls made when a
 * row's holder is attached as the sticky header and when that header goes away.
 */
public interface AdapterDataProvider {
    List<?> getAdapterData();

    void headerAttached(RecyclerView.ViewHolder header);

    void headerDetached();
}
