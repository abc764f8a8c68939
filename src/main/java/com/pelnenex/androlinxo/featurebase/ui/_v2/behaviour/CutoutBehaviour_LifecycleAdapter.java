/*
 * Drives CutoutBehaviour from the observed lifecycle: initHelper on ON_START, resumeHelper on
 * ON_RESUME and stopHelper on ON_STOP. Android delivers ON_START before ON_RESUME, so initHelper
 * runs before resumeHelper on each start. Pause and destroy reach no method. With a
 * MethodCallsLogger, each call runs only if approveCall returns true for that name.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to the matching CutoutBehaviour methods.
 */
public class CutoutBehaviour_LifecycleAdapter implements GeneratedAdapter {
  final CutoutBehaviour mReceiver;

  public CutoutBehaviour_LifecycleAdapter(CutoutBehaviour mReceiver) {
    this.mReceiver = mReceiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // No method takes every event, so the onAny pass does nothing.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("initHelper", 1)) {
        mReceiver.initHelper();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("resumeHelper", 1)) {
        mReceiver.resumeHelper();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("stopHelper", 1)) {
        mReceiver.stopHelper();
      }
      return;
    }
  }
}
