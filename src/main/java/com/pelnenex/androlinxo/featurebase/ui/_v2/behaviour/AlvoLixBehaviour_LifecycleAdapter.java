/*
 * Calls AlvoLixBehaviour.register when the observed lifecycle reaches ON_START and unregister when
 * it reaches ON_STOP, and ignores every other event. When a MethodCallsLogger is passed, each call
 * runs only if the logger's approveCall returns true for that method name; with no logger the call
 * always runs.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to the matching AlvoLixBehaviour methods.
 */
public class AlvoLixBehaviour_LifecycleAdapter implements GeneratedAdapter {
  final AlvoLixBehaviour mReceiver;

  public AlvoLixBehaviour_LifecycleAdapter(AlvoLixBehaviour mReceiver) {
    this.mReceiver = mReceiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The receiver has no handler for every event, so the pass with onAny set does nothing.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("register", 1)) {
        mReceiver.register();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("unregister", 1)) {
        mReceiver.unregister();
      }
      return;
    }
  }
}
