package com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Rotates the display-views icon with the panel's slide and keeps the panel views' visibility in
 * step with its state.
 */
public final class SlidingPanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final BaseSlidingPanelActivity activity;

    public SlidingPanelListener(BaseSlidingPanelActivity baseSlidingPanelActivity) {
        this.activity = baseSlidingPanelActivity;
    }

    @Override
    public final void onPanelSlide(View view, float f) {
        BaseSlidingPanelActivity baseSlidingPanelActivity = this.activity;
        // A pending forced rotation is consumed once. It resets the icon to 0° and skips this
        // slide step.
        if (BaseSlidingPanelActivity.isForceRotationPending(baseSlidingPanelActivity)) {
            BaseSlidingPanelActivity.clearForceRotation(baseSlidingPanelActivity);
            this.activity.ivDisplayViews.setRotation(0.0f);
            return;
        }
        // Offset 0 gives 0°, offset 1 gives -180°, flipping the icon.
        this.activity.ivDisplayViews.setRotation(f * -180.0f);
    }

    @Override
    public final void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState panelState, SlidingUpPanelLayout.PanelState panelState2) {
        // COLLAPSED hides the panel views (GONE) and EXPANDED shows them. Other states leave
        // visibility unchanged.
        if (panelState2 == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            this.activity.rlPanelViews.setVisibility(8);
        } else if (panelState2 == SlidingUpPanelLayout.PanelState.EXPANDED) {
            this.activity.rlPanelViews.setVisibility(0);
        } else if (panelState2 == SlidingUpPanelLayout.PanelState.ANCHORED) {
            // The panel never rests anchored. It is sent on to collapsed.
            this.activity.splMain.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }
}
