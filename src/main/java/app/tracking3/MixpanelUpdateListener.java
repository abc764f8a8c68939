/*
 * Adapts Mixpanel's update callback into an emission on the tracker it was built with.
 */
package app.tracking3;

import com.mixpanel.android.mpmetrics.OnMixpanelUpdatesReceivedListener;

/**
 * Pushes a new value to {@link MixpanelTracker}'s stateSubject when Mixpanel reports received updates.
 */
public final class MixpanelUpdateListener implements OnMixpanelUpdatesReceivedListener {

    public final MixpanelTracker mixpanelTracker;

    public MixpanelUpdateListener(MixpanelTracker mixpanelTracker) {
        this.mixpanelTracker = mixpanelTracker;
    }

    // /////////////////////////////////////////////////////////////////////////
    // override
    // /////////////////////////////////////////////////////////////////////////

    @Override
    public void onMixpanelUpdatesReceived() {
        // Emits TRUE on every callback and never false, so subscribers see a run of identical
        // values, one per callback.
        this.mixpanelTracker.stateSubject.onNext(Boolean.TRUE);
    }
}
