package dispatch;


import app.launch.ConnectionMapper;
import app.launch.IntentUtils;
import app.launch.NavigatorHelper;
import app.launch.NoOpAction;
import app.launch.NoOpConsumer;



/**
 * RxJava's function helpers as the app uses them (null checks, equality, constants). The merged
 * constants and the action adapter that nothing reads stand in FunctionsInternals.java, out of the
 * build.
 */
public abstract class Functions {

    public static final IdentityFunction IDENTITY_FUNCTION = new IdentityFunction();
    public static final NoOpAction EMPTY_ACTION = new NoOpAction(28);
    public static final NoOpConsumer ZERO_CONSUMER = new NoOpConsumer(28);
    public static final ConnectionMapper ALWAYS_TRUE = new ConnectionMapper();
    public static final NavigatorHelper NOOP_RUNNABLE = new NavigatorHelper(29);
    public static final IntentUtils EMPTY_SET = new IntentUtils(0, 0);

    /**
     * Rejects zero and negatives. For example, value = 0 with paramName "count" throws "count > 0 required
     * but it was 0".
     */
    public static void verifyPositiveLong(long value, String paramName) {
        if (value <= 0) {
            throw new IllegalArgumentException(paramName + " > 0 required but it was " + value);
        }
    }

    /**
     * Null-safe equality. Two nulls or the same reference are equal. Otherwise a non-null first
     * argument decides through equals.
     */
    public static boolean verifyReference(Object first, Object second) {
        if (first != second) {
            return first != null && first.equals(second);
        }
        return true;
    }

    /**
     * Throws with the caller's message so the failing argument is named in the stack trace.
     */
    public static void requireNonNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Same rule as verifyPositiveLong, for int values.
     */
    public static void verifyGreaterThanZero(int value, String paramName) {
        if (value <= 0) {
            throw new IllegalArgumentException(paramName + " > 0 required but it was " + value);
        }
    }
}
