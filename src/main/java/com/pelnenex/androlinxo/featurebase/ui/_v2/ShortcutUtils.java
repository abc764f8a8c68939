/*
 * Static helpers around Android shortcut and input APIs. It provides builders for the search and
 * notifications shortcut ids, a call that applies a list of dynamic shortcuts, and a setter for
 * the content MIME types an editor accepts.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.inputmethod.EditorInfo;

import java.util.List;

public abstract class ShortcutUtils {

    public static void noOp() {}

    public static ShortcutInfo.Builder createSearchShortcutBuilder(Context ctx) {
        return new ShortcutInfo.Builder(ctx, "search");
    }

    public static ShortcutInfo.Builder createNotificationsShortcutBuilder(Context ctx) {
        return new ShortcutInfo.Builder(ctx, "notifications");
    }

    public static void applyDynamicShortcuts(ShortcutManager manager, List shortcuts) {
        // setDynamicShortcuts replaces the app's whole set of dynamic shortcuts with this list
        // rather than adding to it.
        manager.setDynamicShortcuts(shortcuts);
    }

    public static void setContentMimeTypes(EditorInfo target, String[] mimeTypes) {
        // The array is assigned as given, so later changes to it by the caller are seen by the
        // EditorInfo.
        target.contentMimeTypes = mimeTypes;
    }
}
