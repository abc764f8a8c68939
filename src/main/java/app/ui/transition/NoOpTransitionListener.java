/*
 * Implements both LayoutTransition.TransitionListener hooks with empty bodies, so attaching it
 * reacts to neither the start nor the end of a transition.
 */
package app.ui.transition;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpTransitionListener implements LayoutTransition.TransitionListener {
    @Override
    public final void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
    }

    @Override
    public final void endTransition(LayoutTransition transition, ViewGroup viewGroup, View view, int transitionType) {
    }
}
