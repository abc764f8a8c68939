/*
 * Calls UpcomingBehaviour.onResume when the observed lifecycle reaches ON_RESUME and onPause when
 * it reaches ON_PAUSE, and skips every other event. Android pairs these two, so the receiver's
 * active span runs from resume to the next pause. A non-null MethodCallsLogger can block either
 * call by returning false from approveCall.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to the matching UpcomingBehaviour methods.
 */
public class UpcomingBehaviour_LifecycleAdapter implements GeneratedAdapter {
  final UpcomingBehaviour mReceiver;

  public UpcomingBehaviour_LifecycleAdapter(UpcomingBehaviour mReceiver) {
    this.mReceiver = mReceiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Nothing handles every event, so the onAny pass returns immediately.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        mReceiver.onResume();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("onPause", 1)) {
        mReceiver.onPause();
      }
      return;
    }
  }
}
