/*
 * Passes lifecycle events from an owner to the handler: create goes to onCreate, start to
 * onEnterForeground and stop to onEnterBackground. Every other event, and the any-event pass,
 * calls nothing.
 */
package com.pelnenex.androlinxo.featurebase;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppLifeCycleHandler_LifecycleAdapter implements GeneratedAdapter {
  public final AppLifeCycleHandler handler;

  public AppLifeCycleHandler_LifecycleAdapter(AppLifeCycleHandler receiver) {
    this.handler = receiver;
  }

  @Override
  public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    // Without a logger, each matching event calls the handler directly. With a logger, approveCall
    // must first return true for the method name and call type 1.
    boolean hasLogger = logger != null;
    if (onAny) {
      // No handler method listens for every event, so the any-event pass has nothing to call.
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      if (!hasLogger || logger.approveCall("onCreate", 1)) {
        handler.onCreate();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onEnterForeground", 1)) {
        handler.onEnterForeground();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onEnterBackground", 1)) {
        handler.onEnterBackground();
      }
      return;
    }
  }
}
