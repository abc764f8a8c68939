package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour;

/**
 * Wraps one of two ObserveSyncBehaviour status updates as a Runnable with a captured flag: kind 0
 * calls applySyncStatusNow, any other kind calls applySyncStatusLater.
 */
final public class SyncRunnable implements java.lang.Runnable {
    public SyncRunnable(ObserveSyncBehaviour behaviour, boolean flag, int kind) {
        this.kind = kind;
        this.behaviour = behaviour;
        // flag is fixed here, so run uses the value from construction time, not a later one.
        this.flag = flag;
    }

    public void run() {
        switch (kind) {
            case 0: {
                ObserveSyncBehaviour.applySyncStatusNow(behaviour, flag);
                break;
            }
            default: {
                ObserveSyncBehaviour.applySyncStatusLater(behaviour, flag);
            }
        }
    }

    final public int kind;
    final public ObserveSyncBehaviour behaviour;
    final public boolean flag;
}
