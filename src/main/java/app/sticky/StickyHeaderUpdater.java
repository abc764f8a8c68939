/*
 * Runnable posted by StickyHeaderDecoration.bindHeader. Type 0 sets the floating header's
 * elevation and background; any other type removes the header if a removal is still pending.
 */
package app.sticky;

import android.view.View;
import android.view.ViewGroup;

import compat.ColorResolver;

import com.pelnenex.androlinxo.featurebase.R;

public final class StickyHeaderUpdater implements Runnable {
    public final int type;
    public final StickyHeaderDecoration decoration;

    public StickyHeaderUpdater(StickyHeaderDecoration stickyHeaderDecoration, int type) {
        this.type = type;
        this.decoration = stickyHeaderDecoration;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                StickyHeaderDecoration stickyHeaderDecoration = this.decoration;
                // headerOffset -1 means no elevation was configured, so only the background is
                // set.
                if (stickyHeaderDecoration.headerOffset != -1.0f && stickyHeaderDecoration.headerView != null) {
                    // Elevation rises only while the header is unshifted and drops while the next
                    // header pushes it. The view tag records the raised state, so each change
                    // animates once. Orientation 1 is vertical and 0 horizontal; any other value
                    // drops elevation.
                    if ((stickyHeaderDecoration.orientation == 1 && stickyHeaderDecoration.headerView.getTranslationY() == 0.0f) || (stickyHeaderDecoration.orientation == 0 && stickyHeaderDecoration.headerView.getTranslationX() == 0.0f)) {
                        if (stickyHeaderDecoration.headerView.getTag() == null) {
                            stickyHeaderDecoration.headerView.setTag(Boolean.TRUE);
                            stickyHeaderDecoration.headerView.animate().z(stickyHeaderDecoration.headerOffset);
                        }
                    } else if (stickyHeaderDecoration.headerView.getTag() != null) {
                        stickyHeaderDecoration.headerView.setTag(null);
                        stickyHeaderDecoration.headerView.animate().z(0.0f);
                    }
                }
                View view = stickyHeaderDecoration.headerView;
                if (view != null) {
                    // A nonzero value is a color resource id; 0 falls back to tertiarySystem.
                    if (this.decoration.headerBackgroundColor != 0) {
                        view.setBackgroundColor(ColorResolver.getColor(view.getContext(), this.decoration.headerBackgroundColor));
                        return;
                    } else {
                        view.setBackgroundColor(ColorResolver.getColor(view.getContext(), R.color.tertiarySystem));
                        return;
                    }
                }
                return;
            default:
                StickyHeaderDecoration headerDecoration = this.decoration;
                // The flag is checked again because a later bind may have cleared it. Removal also
                // clears the view and holder and reports the detach.
                if (headerDecoration.headerPendingRemoval && headerDecoration.headerView != null) {
                    ((ViewGroup) headerDecoration.recyclerView.getParent()).removeView(this.decoration.headerView);
                    StickyHeaderDecoration detachedDecoration = this.decoration;
                    detachedDecoration.headerView = null;
                    detachedDecoration.headerHolder = null;
                    detachedDecoration.callback.headerDetached();
                    return;
                }
                return;
        }
    }
}
