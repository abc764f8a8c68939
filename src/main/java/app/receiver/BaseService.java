/*
 * Abstract Service base whose only member is the constant DEFAULT_VALUE, set to zero.
 */
package app.receiver;

import android.app.Service;

public abstract class BaseService extends Service {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
