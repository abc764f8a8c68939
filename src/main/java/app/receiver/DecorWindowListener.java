/*
 * Passes window insets and menu events on to a DelegateImpl owner. Insets go through unchanged
 * unless the owner changes the top inset, in which case a copy with the new top is dispatched. In
 * the menu callbacks, mode 3 goes straight to the window callback or the owner, while other modes
 * work through the owner's panel array and action-bar state.
 */
package app.receiver;

import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.c0_2;
import androidx.appcompat.widget.p0_2;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import graphics.EdgeInsets;
import insets.InsetsBuilder;

public final class DecorWindowListener implements OnApplyWindowInsetsListener, p0_2, c0_2, MenuPresenter.Callback {
    /**
     * Only the value 3 is tested; every other value takes the default branches.
     */
    public final int mode;
    public final DelegateImpl owner;

    public DecorWindowListener(DelegateImpl owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menu) {
        int mode = this.mode;
        DelegateImpl impl = this.owner;
        switch (mode) {
            case 3:
                {
                    Window.Callback callback = impl.window.getCallback();
                    if (callback != null) {
                        callback.onMenuOpened(108, menu);
                    }
                    return true;
                }
            default:
                // Only the root menu of a window with an action bar is reported, and never after
                // the owner is destroyed.
                if (menu == menu.getRootMenu() && impl.hasActionBar) {
                    Window.Callback callback = impl.window.getCallback();
                    if (callback != null && !impl.destroyed) {
                        callback.onMenuOpened(108, menu);
                    }
                }
                return true;
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int top = insets.getSystemWindowInsetTop();
        // The owner may change the top inset. For example, if top 63 becomes 0, the insets are
        // rebuilt with left, right and bottom unchanged and top 0.
        int newTop = this.owner.updateStatusGuard(insets, null);
        if (top != newTop) {
            int left = insets.getSystemWindowInsetLeft();
            int right = insets.getSystemWindowInsetRight();
            int bottom = insets.getSystemWindowInsetBottom();
            InsetsBuilder builder = new InsetsBuilder(insets);
            EdgeInsets edgeInsets = EdgeInsets.of(left, newTop, right, bottom);
            builder.setSystemWindowInsets(edgeInsets);
            insets = builder.build();
        }
        // Hands the original or rebuilt insets to the view's default handling.
        return ViewCompat.onApplyWindowInsets(view, insets);
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        switch (this.mode) {
            case 3:
                this.owner.closeActionMenu(menu);
                return;
            default:
                boolean isSubMenu;
                // A submenu is closed through its root, because panels are matched by their root
                // menu.
                MenuBuilder rootMenu = menu.getRootMenu();
                if (rootMenu != menu) {
                    isSubMenu = true;
                } else {
                    isSubMenu = false;
                }
                if (isSubMenu) {
                    menu = rootMenu;
                }
                MenuPanel[] panels = this.owner.panels;
                int i = 0;
                // A null panels array counts as empty, so no panel is found and nothing is closed.
                int length = panels != null ? panels.length : 0;
                MenuPanel panel;
                while (true) {
                    if (i >= length) {
                        panel = null;
                        break;
                    }
                    panel = panels[i];
                    if (panel != null && panel.menu == menu) {
                        break;
                    }
                    i++;
                }
                if (panel != null) {
                    // For a submenu, the owner is first told the panel closed with the root menu,
                    // and then the panel is closed fully. A root menu is closed only as far as
                    // allMenusAreClosing says.
                    if (isSubMenu) {
                        this.owner.onPanelClosed(panel.featureId, panel, rootMenu);
                        this.owner.closePanel(panel, true);
                    } else {
                        this.owner.closePanel(panel, allMenusAreClosing);
                    }
                }
                return;
        }
    }
}
