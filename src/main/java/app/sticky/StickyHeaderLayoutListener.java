/*
 * Retries header placement after layout. On the next global layout it unregisters itself and
 * requests a layout of the RecyclerView's parent. It then reruns placeHeader with the headers map
 * captured earlier. If the header was removed meanwhile, it does nothing.
 */
package app.sticky;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.Map;

public final class StickyHeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Map headersMap;

    public final StickyHeaderDecoration decoration;
    public StickyHeaderLayoutListener(StickyHeaderDecoration stickyHeaderDecoration, Map map) {
        this.decoration = stickyHeaderDecoration;
        this.headersMap = map;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        if (this.decoration.headerView == null) {
            return;
        }
        this.decoration.headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ((ViewGroup) this.decoration.recyclerView.getParent()).requestLayout();
        this.decoration.placeHeader(this.headersMap);
    }
}
