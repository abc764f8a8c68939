/*
 * Declares the binder interface; its descriptor is the dotted name formed by replacing each '$'
 * with '.'.
 */
package android.support.v4.app;

import android.os.IInterface;

public interface INotificationSideChannel extends IInterface {
    String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel"
            .replace('$', '.');
}
