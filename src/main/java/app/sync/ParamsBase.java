/*
 * Memberless abstract base; SyncFlowParams is the subclass shown.
 */
package app.sync;

public abstract class ParamsBase {
}
