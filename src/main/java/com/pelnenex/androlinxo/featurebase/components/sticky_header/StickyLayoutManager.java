package com.pelnenex.androlinxo.featurebase.components.sticky_header;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.ui.component.ExtendedLinearLayoutManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.sticky.StickyHeaderDecoration;
import app.sticky.StickyHeaderUpdater;

import app.adapter.AdapterDataProvider;
import dates.DatedItem;
import app.header.TrackedScreen;

import app.sticky.StickyHeaderCache;

import logging.AppLogger;

/**
 * Custom LayoutManager that sub-classes the ExtendedLinearLayoutManager to display a StickyHeader.
 */
public class StickyLayoutManager extends ExtendedLinearLayoutManager {
    /**
     * Decoration drawing the sticky header
     */
    public StickyHeaderDecoration stickyHeaderDecoration;

    /** Helper created with the recycler view and passed when binding the header */
    public StickyHeaderCache scrollHelper;

    /** Provides the adapter data used to find the sticky positions */
    public AdapterDataProvider stickyHeaderHandler;
    /**
     * Handed to each new decoration created on attach.
     */
    public final TrackedScreen callbackHandler;

    /** Adapter positions of the sticky header items */
    public ArrayList stickyPositions;

    /** Header size applied to the decoration on attach, -1 to reset it. */
    public int savedPosition;

    /** Reference to the parent recycler view */
    public RecyclerView recyclerView;

    /** Sticky view offset */
    public int stickyOffset = 0;


    /**
     * Constructor
     *
     * @param stickyHeaderHandler provider of the adapter data, must not be null
     * @param callbackHandler     handler passed to the sticky header decoration
     */
    public StickyLayoutManager(AdapterDataProvider stickyHeaderHandler, TrackedScreen callbackHandler) {
        // Vertical layout that is not reversed.
        super(RecyclerView.VERTICAL, false);
        this.callbackHandler = callbackHandler;
        if (stickyHeaderHandler != null) {
            this.stickyHeaderHandler = stickyHeaderHandler;
            this.stickyPositions = new ArrayList<>();
        } else {
            throw new NullPointerException("StickyHeaderHandler == null");
        }
    }

    /**
     * Create a list of positions to check where to display the sticky header
     * */
    public final void updateStickyPositions() {
        // After the first update the decoration holds this same list, so clearing it also empties
        // the decoration's positions until the loop refills them.
        stickyPositions.clear();
        // Add the positions of the dated items
        for (int i = 0; i < stickyHeaderHandler.getAdapterData().size(); i++) {
            if (stickyHeaderHandler.getAdapterData().get(i) instanceof DatedItem) stickyPositions.add(i);
        }
        // Needs a decoration, so onAttachedToWindow must have run before this.
        stickyHeaderDecoration.headerPositions = stickyPositions;
    }

    /**
     * Searches for visible ViewHolder's View with a StickyView position
     *
     * @return the visible views at sticky positions, keyed by adapter position.
     */
    public final LinkedHashMap findStickyViews() {
        // The LinkedHashMap keeps the views in child-index order.
        LinkedHashMap stickyVisibleViews = new LinkedHashMap<>();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            int position = getPosition(view);
            // position is boxed to Integer, matching the Integer elements added in
            // updateStickyPositions, so contains compares values.
            if (stickyPositions.contains(position)) {
                stickyVisibleViews.put(position, view);
            }
        }
        return stickyVisibleViews;
    }

    /**
     * Changes the offset of the sticky views by updating the stickyOffset and the StickyHeaderDecoration
     * @param stickyOffset sticky view offset
     * */
    public final void setStickyOffset(int stickyOffset) {
        // Stored here so that a decoration created later on attach receives it too.
        this.stickyOffset = stickyOffset;

        if (stickyHeaderDecoration != null) {
            stickyHeaderDecoration.headerBackgroundColor = stickyOffset;
        }
    }

    /**
     * On Attach to RecyclerView Window
     *
     * @param listView Recycler view with sticky header implementation
     */
    @Override
    public final void onAttachedToWindow(RecyclerView listView) {
        super.onAttachedToWindow(listView);
        recyclerView = listView;
        View parent = (View) recyclerView.getParent();
        // Any other parent type throws below, so the list must sit directly in one of these two
        // layouts.
        if (parent instanceof FrameLayout || parent instanceof CoordinatorLayout) {
            scrollHelper = new StickyHeaderCache(recyclerView);
            // Every attach builds a new decoration and replaces the previous one.
            stickyHeaderDecoration = new StickyHeaderDecoration(recyclerView, callbackHandler);
            // -1 resets both header offset and size; any other value sets only the size.
            if (savedPosition != -1) {
                stickyHeaderDecoration.headerSize = savedPosition;
            } else {
                stickyHeaderDecoration.headerOffset = -1;
                stickyHeaderDecoration.headerSize = -1;
            }
            stickyHeaderDecoration.callback = stickyHeaderHandler;
            stickyHeaderDecoration.headerBackgroundColor = stickyOffset;

        } else {
            throw new IllegalArgumentException("RecyclerView parent must be either a FrameLayout " +
                "or CoordinatorLayout");
        }
    }

    /**
     * On detaching recycler view
     *
     * @param listView the recycler view
     * @param recycler the recycler of the layout manager
     */
    @Override
    public final void onDetachedFromWindow(RecyclerView listView, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(listView, recycler);
        // Failures here are logged, not thrown; for example, detaching before any attach hits a
        // null decoration.
        try {
            // Marked pending before the update is posted, so the posted StickyHeaderUpdater sees
            // the flag when it runs after the current frame.
            stickyHeaderDecoration.headerPendingRemoval = true;
            ((ViewGroup) stickyHeaderDecoration.recyclerView.getParent()).post(new StickyHeaderUpdater(stickyHeaderDecoration, 1));
        } catch (Exception e) {
            // A missing message or cause becomes an empty string rather than "null".
            String error = ((e.getMessage() != null) ? e.getMessage() : "") + '\n' + ((e.getCause() != null) ? e.getCause() : "");
            AppLogger.INSTANCE.error(e, error);
        }
    }

    /**
     * On layout children
     *
     * @param recycler the recycler of the layout manager
     * @param state    the state of the layout manager
     */
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            String error = "onLayoutChildrenn" + e.getMessage() + " " + e.getCause();
            AppLogger.INSTANCE.error(e, error);
            return;
        }
        // Positions are rebuilt on every layout because the adapter data may have changed since
        // the last pass.
        updateStickyPositions();
        int orientation = getOrientation();
        int position = findFirstVisibleItemPosition();
        stickyHeaderDecoration.orientation = orientation;
        int headerPosition = stickyHeaderDecoration.findHeaderPosition(position, null);
        // A header that differs from the current one resets the current position to -1 before
        // binding.
        if (headerPosition != stickyHeaderDecoration.currentHeaderPosition) {
            stickyHeaderDecoration.currentHeaderPosition = -1;
        }
        stickyHeaderDecoration.bindHeader(findFirstVisibleItemPosition(), findStickyViews(), scrollHelper);
    }

    /**
     * On Layout Completed
     *
     * @param state the state of the layout manager
     */
    @Override
    public final void onLayoutCompleted(RecyclerView.State state) {
        // Same sequence as onLayoutChildren; both need the decoration created on attach.
        super.onLayoutCompleted(state);
        updateStickyPositions();
        int orientation = getOrientation();
        int position = findFirstVisibleItemPosition();
        stickyHeaderDecoration.orientation = orientation;
        int headerPosition = stickyHeaderDecoration.findHeaderPosition(position, null);
        if (headerPosition != stickyHeaderDecoration.currentHeaderPosition) {
            stickyHeaderDecoration.currentHeaderPosition = -1;
        }
        stickyHeaderDecoration.bindHeader(findFirstVisibleItemPosition(), findStickyViews(), scrollHelper);
    }

    /**
     * On Scroll horizontally
     *
     * @param dx       the amount to scroll by in pixels
     * @param recycler the recycler of the this layout manager
     * @param state    the state of the layout manager
     * @return the amount of pixels the recycler view has scrolled
     */
    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);

        // Rebinds only when the list actually moved; at either end super returns 0.
        if (Math.abs(scrolled) > 0) {
            stickyHeaderDecoration.bindHeader(findFirstVisibleItemPosition(), findStickyViews(), scrollHelper);
        }

        return scrolled;
    }

    /**
     * On Scroll vertically
     *
     * @param dy       the amount to scroll by in pixels
     * @param recycler the recycler of the this layout manager
     * @param state    the state of the layout manager
     * @return the amount of pixels the recycler view has scrolled
     */
    @Override
    public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);

        if (Math.abs(scrolled) > 0) {
            stickyHeaderDecoration.bindHeader(findFirstVisibleItemPosition(), findStickyViews(), scrollHelper);
        }

        return scrolled;
    }

}
