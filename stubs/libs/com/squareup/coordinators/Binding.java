// Stand-in for Square's Coordinators (not served by the registry): ties a coordinator to its
// view, attaching it when the view is attached to a window and detaching it when it leaves.
package com.squareup.coordinators;

import android.view.View;

public final class Binding implements View.OnAttachStateChangeListener {
    private final Coordinator coordinator;
    private final View view;

    public Binding(Coordinator coordinator, View view) {
        this.coordinator = coordinator;
        this.view = view;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (v != view || coordinator.isAttached()) {
            return;
        }
        coordinator.setAttached(true);
        coordinator.attach(view);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (v != view || !coordinator.isAttached()) {
            return;
        }
        coordinator.detach(view);
        coordinator.setAttached(false);
    }
}
