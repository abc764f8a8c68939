/*
 * Collects every factory from HashUtils.allFactories into one list, once, at class load.
 */
package coroutines;

import java.util.Collection;

import kotlin.sequences.SequencesKt;

import util.HashUtils;

public abstract class DispatcherHolder {
    public static final Collection ALL_FACTORIES = (Collection) SequencesKt.toList(SequencesKt.asSequence(HashUtils.allFactories()));
}
