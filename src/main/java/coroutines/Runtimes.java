/*
 * Caches the JVM's available processor count once, at class load.
 */
package coroutines;

public abstract class Runtimes {
    public static final int PROCESSORS = Runtime.getRuntime().availableProcessors();
}
