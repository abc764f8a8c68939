/*
 * A closeable session that exposes its StoreCore and takes updates and requests through
 * Continuation-based calls.
 */
package datastore;

import kotlin.coroutines.Continuation;

public interface StoreSession extends CloseableResource {
    Object applyUpdate(AlertPresenter dialogActions, Continuation continuation);

    StoreCore getCore();

    Object processRequest(BudgetHolder budgetHolder, Continuation continuation);
}
