/*
 * Reports through android.os.Trace whether system tracing is currently enabled.
 */
package trace;

import android.os.Trace;

public abstract class TraceUtil {

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }
}
