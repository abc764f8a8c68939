/*
 * Holds a binder reference, and asBinder returns it unchanged, or null if it was never set.
 */
package android.support.v4.app;

import android.os.IBinder;

public final class NotificationSideChannelProxy implements INotificationSideChannel {

    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
