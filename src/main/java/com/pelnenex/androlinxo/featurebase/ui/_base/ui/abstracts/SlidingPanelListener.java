/*
 * Drives two views of a BaseSlidingPanelActivity from its sliding panel: the slide offset rotates
 * ivDisplayViews, and state changes show or hide rlPanelViews.
 */
package com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class SlidingPanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final BaseSlidingPanelActivity activity;

    public SlidingPanelListener(BaseSlidingPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPanelSlide(View view, float slideOffset) {
        // A pending forced rotation is consumed by one slide event, which resets the view to 0
        // degrees instead of following the offset.
        if (BaseSlidingPanelActivity.isForceRotationPending(this.activity)) {
            BaseSlidingPanelActivity.clearForceRotation(this.activity);
            this.activity.ivDisplayViews.setRotation(0.0f);
            return;
        }
        // Offset 0 gives 0 degrees, 0.5 gives -90 and 1 gives -180.
        this.activity.ivDisplayViews.setRotation(slideOffset * -180.0f);
    }

    @Override
    public final void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            this.activity.rlPanelViews.setVisibility(View.GONE);
        } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            this.activity.rlPanelViews.setVisibility(View.VISIBLE);
        } else if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
            // The anchored state is never kept, because the panel is sent back to collapsed; any
            // other state leaves visibility unchanged.
            this.activity.splMain.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }
}
