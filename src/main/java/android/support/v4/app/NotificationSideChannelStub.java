/*
 * Abstract Binder base for the side-channel interface; its transaction id constant is zero.
 */
package android.support.v4.app;

import android.os.Binder;

public abstract class NotificationSideChannelStub extends Binder implements
        INotificationSideChannel {

    public static final int transactionId = 0;
}
