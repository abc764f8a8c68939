/*
 * Builds a table at class load sending WebViewType ordinals 0 and 1 to switch cases 1 and 2. Any
 * further ordinal stays 0 and goes to the default branch.
 */
package app.event;

import webview.WebViewType;

/** Switch table for {@code when} expressions over {@link WebViewType}. */
public abstract class WebViewTypeMapping {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[WebViewType.values().length];
        try {
            WebViewType entry = WebViewType.WEBVIEW;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            WebViewType entry = WebViewType.WEBVIEW;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
