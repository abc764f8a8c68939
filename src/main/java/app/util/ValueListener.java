/*
 * Abstract receiver with one callback for each value and one for completion.
 */
package app.util;

public abstract class ValueListener {
    public abstract void onValue(Object value);
    public abstract void onFinished();
}
