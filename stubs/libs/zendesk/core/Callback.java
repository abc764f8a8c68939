// Stand-in for the Zendesk core SDK (not served by the registry): the callback of an
// asynchronous call.
package zendesk.core;

public abstract class Callback<T> {
    public abstract void onSuccess(T result);

    /** Hands a result to the callback. */
    @SuppressWarnings("unchecked")
    public static void Code(Callback<?> callback, Object result) {
        ((Callback<Object>) callback).onSuccess(result);
    }
}
