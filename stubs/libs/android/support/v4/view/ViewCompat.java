// Stand-in for the old support library's android.support.v4.view.ViewCompat, which the served
// daimajia SwipeLayout 1.2.0 (built on android.support) calls: hands on to AndroidX's ViewCompat,
// with only the members SwipeLayout calls.
package android.support.v4.view;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {}

    public static void postInvalidateOnAnimation(View view) {
        androidx.core.view.ViewCompat.postInvalidateOnAnimation(view);
    }

    public static int getLayoutDirection(View view) {
        return androidx.core.view.ViewCompat.getLayoutDirection(view);
    }
}
