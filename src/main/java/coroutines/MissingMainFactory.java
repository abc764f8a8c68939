/*
 * Factory with priority -1, below any factory reporting zero or more, that gives a null hint and
 * creates a MissingDispatcher.
 */
package coroutines;

import java.util.List;

import async.UiDispatcher;

public final class MissingMainFactory implements DispatcherFactory {
    public static final MissingMainFactory INSTANCE = new MissingMainFactory();

    @Override
    public final String hint() {
        return null;
    }

    @Override
    public final int loadPriority() {
        return -1;
    }

    @Override
    public final UiDispatcher createDispatcher(List allFactories) {
        return new MissingDispatcher(null);
    }
}
