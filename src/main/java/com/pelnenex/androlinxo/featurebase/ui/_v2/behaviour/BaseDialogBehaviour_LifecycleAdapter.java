/*
 * Calls BaseDialogBehaviour.onStart when the observed lifecycle reaches ON_START and onStop when
 * it reaches ON_STOP, and ignores all other events. If a MethodCallsLogger is given, each call
 * goes ahead only when approveCall returns true for that method name; with a null logger the call
 * always runs.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to the matching BaseDialogBehaviour methods.
 */
public class BaseDialogBehaviour_LifecycleAdapter implements GeneratedAdapter {
  final BaseDialogBehaviour mReceiver;

  public BaseDialogBehaviour_LifecycleAdapter(BaseDialogBehaviour mReceiver) {
    this.mReceiver = mReceiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // No handler exists for every event, so the onAny pass returns at once.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        mReceiver.onStart();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onStop", 1)) {
        mReceiver.onStop();
      }
      return;
    }
  }
}
