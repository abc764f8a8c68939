/*
 * Forwards four lifecycle events to ObserveSyncBehaviour methods of the same name: ON_START to
 * onStart, ON_STOP to onStop, ON_RESUME to onResume and ON_DESTROY to onDestroy. ON_CREATE and
 * ON_PAUSE are ignored. The order of the checks does not matter, because each event matches at
 * most one branch and returns. A non-null MethodCallsLogger can veto a call by returning false
 * from approveCall.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to the matching ObserveSyncBehaviour methods.
 */
public class ObserveSyncBehaviour_LifecycleAdapter implements GeneratedAdapter {
  final ObserveSyncBehaviour mReceiver;

  public ObserveSyncBehaviour_LifecycleAdapter(ObserveSyncBehaviour mReceiver) {
    this.mReceiver = mReceiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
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
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        mReceiver.onResume();
      }
      return;
    }
    // onDestroy is the last call this adapter can make to the receiver.
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        mReceiver.onDestroy();
      }
      return;
    }
  }
}
