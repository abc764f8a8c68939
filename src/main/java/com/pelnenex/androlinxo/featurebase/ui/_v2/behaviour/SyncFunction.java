package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour;

import kotlin.jvm.functions.Function1;

import app.account.model.BankConnection;
import app.account.subtype.BaseKey;

/**
 * Exposes two ObserveSyncBehaviour handlers as a Function1: kind 0 passes a BaseKey to
 * handleStartUpdate, any other kind passes a BankConnection to isSyncPending, and the handler's
 * result is returned.
 */
final public class SyncFunction implements Function1 {
    public SyncFunction(ObserveSyncBehaviour behaviour, int kind) {
        this.kind = kind;
        this.behaviour = behaviour;
    }

    /**
     * The argument's cast follows kind, so a BaseKey given to a nonzero kind throws
     * ClassCastException.
     */
    public Object invoke(Object data) {
        switch (kind) {
            case 0: {
                return ObserveSyncBehaviour.handleStartUpdate(behaviour, (BaseKey) data);
            }
            default: {
                return ObserveSyncBehaviour.isSyncPending(behaviour, (BankConnection) data);
            }
        }
    }

    final public int kind;
    final public ObserveSyncBehaviour behaviour;
}
