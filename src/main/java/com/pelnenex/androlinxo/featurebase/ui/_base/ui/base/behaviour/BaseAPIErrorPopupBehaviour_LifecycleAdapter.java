/*
 * Maps lifecycle events onto the API error popup behaviour's EventBus hooks: ON_START attaches and
 * ON_STOP detaches, while other events and any-event calls do nothing.
 */
package com.pelnenex.androlinxo.featurebase.ui._base.ui.base.behaviour;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import behaviour.BaseAPIErrorPopupBehaviour;

/**
 * Lifecycle adapter attaching and detaching the event bus of the API error popup behaviour.
 */

public class BaseAPIErrorPopupBehaviour_LifecycleAdapter implements GeneratedAdapter {
    public final BaseAPIErrorPopupBehaviour handler;

    public BaseAPIErrorPopupBehaviour_LifecycleAdapter(BaseAPIErrorPopupBehaviour handler) {
        this.handler = handler;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // With a logger, each call runs only if approveCall allows its method name; without one it
        // runs directly.
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                if (!hasLogger || logger.approveCall("attachEventBus")) {
                    handler.attachEventBus();
                }
            } else if (event == Lifecycle.Event.ON_STOP) {
                if (!hasLogger || logger.approveCall("detachEventBus")) {
                    handler.detachEventBus();
                }
            }
        }
    }
}
