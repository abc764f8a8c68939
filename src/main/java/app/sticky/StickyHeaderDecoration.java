/*
 * Keeps a floating copy of the current section header above a RecyclerView. bindHeader finds the
 * header that governs a position and binds it into a cached holder. It adds that holder's view to
 * the RecyclerView's parent and calls placeHeader, which shifts the view back when the next header
 * overlaps it. Removal and styling run later as posted StickyHeaderUpdater runnables. A
 * StickyHeaderLayoutListener retries placement once the header is measured. The adapter must be
 * set before construction, and callback before the first bind.
 */
package app.sticky;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterDataProvider;
import app.header.TrackedScreen;

import com.pelnenex.androlinxo.featurebase.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StickyHeaderDecoration {
    /**
     * Elevation in pixels, or -1 until bindHeader computes it once as headerSize times display
     * density, e.g. 4 × 2.75 = 11.0.
     */
    public float headerOffset = -1.0f;
    public final RecyclerView recyclerView;
    /**
     * Adapter position of the header shown in headerView, or -1 for none.
     */
    public int currentHeaderPosition = -1;
    /**
     * Floating header added to the RecyclerView's parent, not a list child; null when none is
     * shown.
     */
    public View headerView;

    public void placeHeader(Map<Integer, View> map) {
        if (this.headerView == null) {
            return;
        }
        // A height of 0 means the view is not measured yet, so placement retries after the next
        // layout pass.
        if (this.headerView.getHeight() == 0) {
            this.headerView.getViewTreeObserver().addOnGlobalLayoutListener(new StickyHeaderLayoutListener(this, map));
            return;
        }
        TrackedScreen trackedScreen = this.listener;
        if (trackedScreen != null) {
            trackedScreen.sendHeightCurrentHeader(this.headerView.getHeight());
        }
        Iterator<Map.Entry<Integer, View>> iterator = map.entrySet().iterator();
        boolean isCurrentHeader = false;
        float positionShift = -1;
        while (true) {
            if (iterator.hasNext()) {
                Map.Entry<Integer, View> entry = iterator.next();
                if (entry.getKey() == this.currentHeaderPosition) {
                    isCurrentHeader = true;
                    continue;
                }
                View child = entry.getValue();
                // Only the first non-current header in the map's iteration order decides. If it
                // overlaps the header, the header moves back by the overlap, e.g. height 120 and
                // next header at y=50 gives translationY -70. Otherwise control falls to the reset
                // below.
                if (this.orientation == RecyclerView.VERTICAL ? child.getY() < this.headerView.getHeight() : child.getX() < this.headerView.getWidth()) {
                    if (this.orientation == RecyclerView.VERTICAL) {
                        positionShift = -(this.headerView.getHeight() - child.getY());
                        this.headerView.setTranslationY(positionShift);
                    } else {
                        positionShift = -(this.headerView.getWidth() - child.getX());
                        this.headerView.setTranslationX(positionShift);
                    }
                } else {
                    positionShift = -1;
                }
                if (positionShift != -1) {
                    break;
                }
            } else if (!isCurrentHeader) {
                // All entries were read and the current header was absent from the map, so the
                // offset stays as it was.
                break;
            }
            // The header is not pushed by the next one: reset its offset
            if (this.orientation == RecyclerView.VERTICAL) {
                this.headerView.setTranslationY(0.0f);
            } else {
                this.headerView.setTranslationX(0.0f);
            }
            break;
        }
        // bindHeader adds a new header INVISIBLE, so it first shows here.
        this.headerView.setVisibility(View.VISIBLE);
    }

    /**
     * Forces bindHeader to rebind even when the header position is unchanged.
     */
    public boolean headerNeedsBind;
    /**
     * True for start, end or top padding; bottom padding is ignored.
     */
    public final boolean hasPadding;
    /**
     * Told through headerAttached and headerDetached whenever the floating holder is bound or
     * removed.
     */
    public AdapterDataProvider callback;
    /**
     * Compared with RecyclerView.VERTICAL; any other value is handled as horizontal.
     */
    public int orientation;

    /**
     * True when the row's top (or left) edge lies beyond 0; false for a null row.
     */
    public boolean isHeaderScrolledPast(View child) {
        return child != null && (orientation == RecyclerView.VERTICAL ? child.getY() > 0.0f : child.getX() > 0.0f);
    }

    /**
     * Elevation before density scaling; -1 leaves headerOffset unset.
     */
    public int headerSize = -1;
    public List<Integer> headerPositions;

    /**
     * Returns the header position governing adapterPosition, or -1. The early break needs
     * headerPositions sorted ascending. Example: headers [0, 5, 12] and adapterPosition 7 give 5.
     * If adapterPosition is header 5 and its view still sits at y=30, the previous header 0 is
     * returned.
     */
    public int findHeaderPosition(int adapterPosition, View view) {
        if (this.headerPositions == null) {
            return -1;
        }
        List<Integer> headerPositions = this.headerPositions;
        if (view != null && (this.orientation == RecyclerView.VERTICAL ? view.getY() > 0 : view.getX() > 0)) {
            int indexOf = headerPositions.indexOf(adapterPosition);
            // indexOf 0 has no earlier header, and -1 means adapterPosition is not a header; both
            // fall through to the scan.
            if (indexOf > 0) {
                return headerPositions.get(indexOf - 1);
            }
        }
        // Stays -1 when the list is empty or every header comes after adapterPosition.
        int result = -1;
        for (Integer position : headerPositions) {
            int pos = position.intValue();
            if (pos > adapterPosition) {
                break;
            }
            result = pos;
        }
        return result;
    }

    /**
     * Color resource id; 0 makes StickyHeaderUpdater use tertiarySystem.
     */
    public int headerBackgroundColor = 0;
    public RecyclerView.ViewHolder headerHolder;
    /**
     * Set before a removal is posted; a bind that adds a new header view clears it, so the posted
     * removal does nothing.
     */
    public boolean headerPendingRemoval;
    /**
     * Gets the header height on each placement; may be null.
     */
    public final TrackedScreen listener;

    public StickyHeaderDecoration(RecyclerView recyclerView, TrackedScreen listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        this.hasPadding = (recyclerView.getPaddingStart() > 0 || recyclerView.getPaddingEnd() > 0 || recyclerView.getPaddingTop() > 0);
        // getAdapter() must return an adapter here, or this line throws NullPointerException.
        recyclerView.getAdapter().registerAdapterDataObserver(new StickyHeaderDataObserver(this));
    }

    public void bindHeader(int adapterPosition, LinkedHashMap<Integer, View> headersMap, StickyHeaderCache subscriptionUpdateParams) {
        int headerPosition = this.findHeaderPosition(adapterPosition, headersMap.get(adapterPosition));
        View header = headersMap.get(headerPosition);
        RecyclerView recyclerView = this.recyclerView;
        boolean withPadding = this.hasPadding;
        // Otherwise only the padded scrolled-past check below can drop the header.
        if (headerPosition == -1 || headerPosition != this.currentHeaderPosition || this.headerNeedsBind) {
            if (headerPosition != -1) {
                if (withPadding && this.isHeaderScrolledPast(header)) {
                    return;
                }
                // A new holder is created only when the header's view type differs from the cached
                // one; otherwise the cached holder is reused.
                if (subscriptionUpdateParams.viewType != ((RecyclerView) subscriptionUpdateParams.recyclerView).getAdapter().getItemViewType(headerPosition)) {
                    subscriptionUpdateParams.viewType = ((RecyclerView) subscriptionUpdateParams.recyclerView).getAdapter().getItemViewType(headerPosition);
                    subscriptionUpdateParams.holder = ((RecyclerView) subscriptionUpdateParams.recyclerView).getAdapter().createViewHolder((ViewGroup) ((RecyclerView) subscriptionUpdateParams.recyclerView).getParent(), subscriptionUpdateParams.viewType);
                }
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) subscriptionUpdateParams.holder;
                if (this.headerHolder == viewHolder) {
                    this.callback.headerAttached(this.headerHolder);
                    recyclerView.getAdapter().onBindViewHolder(this.headerHolder, headerPosition);
                    this.headerNeedsBind = false;
                } else {
                    // The old floating header is removed and reported detached before the new one
                    // is attached.
                    if (this.headerView != null) {
                        ((ViewGroup) recyclerView.getParent()).removeView(this.headerView);
                        this.headerView = null;
                        this.headerHolder = null;
                        this.callback.headerDetached();
                    }
                    this.headerHolder = viewHolder;
                    this.callback.headerAttached(viewHolder);
                    recyclerView.getAdapter().onBindViewHolder(this.headerHolder, headerPosition);
                    this.headerView = this.headerHolder.itemView;
                    Context context = this.headerView.getContext();
                    if (this.headerSize != -1 && this.headerOffset == -1.0f) {
                        this.headerOffset = (this.headerSize * context.getResources().getDisplayMetrics().density);
                    }
                    this.headerView.setVisibility(View.INVISIBLE);
                    this.headerView.setId(R.id.header_view);
                    ((ViewGroup) recyclerView.getParent()).addView(this.headerView);
                    // Margins mirror the padding: start and end for vertical lists, top for
                    // horizontal ones. The layout params must be MarginLayoutParams, or the cast
                    // throws.
                    if (withPadding) {
                        ((ViewGroup.MarginLayoutParams) this.headerView.getLayoutParams()).setMargins(this.orientation == RecyclerView.VERTICAL ? recyclerView.getPaddingStart() : 0, this.orientation == RecyclerView.VERTICAL ? 0 : recyclerView.getPaddingTop(), this.orientation == RecyclerView.VERTICAL ? recyclerView.getPaddingEnd() : 0, 0);
                    }
                    this.headerPendingRemoval = false;
                }
                this.currentHeaderPosition = headerPosition;
            } else {
                // The removal is posted, not done now, so a bind that adds a new header before it
                // runs can cancel it.
                this.headerPendingRemoval = true;
                ((ViewGroup) recyclerView.getParent()).post(new StickyHeaderUpdater(this, 1));
                this.currentHeaderPosition = -1;
            }
        } else if (withPadding && this.isHeaderScrolledPast(header)) {
            this.headerPendingRemoval = true;
            ((ViewGroup) recyclerView.getParent()).post(new StickyHeaderUpdater(this, 1));
            this.currentHeaderPosition = -1;
        }
        this.placeHeader(headersMap);
        // Elevation and background are applied later by a type-0 updater.
        recyclerView.post(new StickyHeaderUpdater(this, 0));
    }
}
