/*
 * Drop-in LinearLayoutManager for RecyclerView whose four constructors forward to the standard
 * ones; the two without a Context pass null. Only the child layout pass behaves differently.
 */
package com.pelnenex.androlinxo.featurebase.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logging.AppLogger;

/**
 * LinearLayoutManager that logs and swallows an IndexOutOfBoundsException thrown while laying out children.
 */
public class ExtendedLinearLayoutManager extends LinearLayoutManager {

    public ExtendedLinearLayoutManager() {
        super(null);
    }

    public ExtendedLinearLayoutManager(Context context) {
        super(context);
    }

    public ExtendedLinearLayoutManager(int orientation, boolean reverseLayout) {
        super(null, orientation, reverseLayout);
    }

    public ExtendedLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (final IndexOutOfBoundsException e) {
            AppLogger.logger.warn(e, "probe meet a IOOBE in RecyclerView");
        }
    }
}
