/*
 * Implements Scheduler with an empty body, adding no fields or methods.
 */
package app.injection;

import scheduling.Scheduler;

public final class DefaultInjector implements Scheduler {
}
