/*
 * Picks the main UI dispatcher once, at class load. It loads all main factories, takes the one
 * with the highest loadPriority and asks it to create the dispatcher, passing the full factory
 * list. With no factory, or a null dispatcher, an IllegalStateException is thrown, so class setup
 * fails and MAIN is never usable.
 */
package coroutines;

import java.util.Iterator;
import java.util.List;

import kotlin.sequences.SequencesKt;

import async.UiDispatcher;

import util.HashUtils;

public abstract class MainDispatcherHolder {
    public static final UiDispatcher MAIN;

    static {
        // Reading PROCESSORS makes Runtimes load first.
        int processors = Runtimes.PROCESSORS;
        Object best = null;
        String property = null;
        try {
            // A SecurityException leaves property null.
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException ignored) {
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        List factories = SequencesKt.toList(SequencesKt.asSequence(HashUtils.mainFactories()));
        Iterator iterator = ((Iterable) factories).iterator();
        // Pick the factory with the highest load priority.
        if (iterator.hasNext()) {
            best = iterator.next();
            if (iterator.hasNext()) {
                int bestPriority = ((DispatcherFactory) best).loadPriority();
                do {
                    Object candidate = iterator.next();
                    int priority = ((DispatcherFactory) candidate).loadPriority();
                    // Only a strictly higher priority replaces the best, so ties keep the earlier
                    // factory; priorities 0, 2, 2 pick the first factory with 2.
                    if (bestPriority < priority) {
                        best = candidate;
                        bestPriority = priority;
                    }
                } while (iterator.hasNext());
            }
        }
        DispatcherFactory factory = (DispatcherFactory) best;
        found: {
            if (factory != null) {
                UiDispatcher dispatcher;
                try {
                    // If creation throws, hint is called and the same throwable is rethrown,
                    // failing class setup.
                    dispatcher = factory.createDispatcher(factories);
                } catch (Throwable e) {
                    factory.hint();
                    throw e;
                }
                if (dispatcher != null) {
                    MAIN = dispatcher;
                    break found;
                }
            }
            // Reached when no factory was found or the chosen one returned null.
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
    }
}
