// Stand-in for the Zendesk common UI library (not served by the registry): applies the system
// window insets to a view as padding on the given sides.
package zendesk.commonui;

import android.view.View;
import android.view.WindowInsets;

import java.util.Arrays;
import java.util.List;

public final class SystemWindowInsets {
    private SystemWindowInsets() {}

    public static WindowInsets Code(InsetType[] types, View view, WindowInsets insets) {
        List<InsetType> sides = Arrays.asList(types);
        view.setPadding(
                sides.contains(InsetType.LEFT) ? insets.getSystemWindowInsetLeft() : view.getPaddingLeft(),
                sides.contains(InsetType.TOP) ? insets.getSystemWindowInsetTop() : view.getPaddingTop(),
                sides.contains(InsetType.RIGHT) ? insets.getSystemWindowInsetRight() : view.getPaddingRight(),
                sides.contains(InsetType.BOTTOM) ? insets.getSystemWindowInsetBottom() : view.getPaddingBottom());
        return insets;
    }
}
