/*
 * Declares what an action bar implementation must offer: title, subtitle, icons, custom view,
 * display and navigation options, overflow and options menus, key shortcuts and a dropdown
 * adapter. Six methods have defaults that do nothing or report false or null, so a subclass
 * overrides those only for the features it supports.
 */
package app.receiver;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;

import actionmode.SupportActionMode;
import app.util3.TaskRouter;

/**
 *  Base contract for an action bar; subclasses supply the concrete behaviour.
 */
public abstract class ActionBarController {
    public void onRecreated() {
    }

    /**
     * Returns null by default, so callers must handle the case where no action mode was started.
     */
    public SupportActionMode startActionMode(ActionModeCallback callback) {
        return null;
    }

    public abstract boolean isShowingTitle();

    public abstract void setShowHideAnimationEnabled(boolean z);

    public abstract void setCustomView(CustomView customView);

    public abstract void setSubtitle(CharSequence charSequence);

    public abstract void setHomeButtonEnabled(boolean z);
    public abstract void setBackgroundVisible(boolean z);

    public abstract int getDisplayOptions();
    public abstract int getNavigationMode();
    public abstract void setNavigationIcon(int resId);
    public abstract void setTitleResource(int resId);
    public abstract void setDisplayHomeAsUp(boolean z);
    public abstract void setTitle(CharSequence charSequence);
    public abstract Context getThemedContext();
    public abstract CustomView getCustomView();
    /**
     * Both the overflow query and the action-mode query default to false, which matches a bar that
     * has neither.
     */
    public boolean isOverflowMenuShowing() {
        return false;
    }
    public abstract void invalidateOptionsMenu();
    public abstract void openOptionsMenu();
    public abstract void hideOverflowMenu();

    public abstract void showOverflowMenu();
    public abstract void dismissPopupMenus();

    /**
     * By default the shortcut is reported as unhandled. Unlike this method, performKeyShortcut has
     * no default and must be implemented.
     */
    public boolean onKeyShortcut(KeyEvent keyEvent) {
        return false;
    }
    public abstract boolean performKeyShortcut(int keyCode, KeyEvent keyEvent);
    public boolean isActionModeShowing() {
        return false;
    }

    public boolean hasEmbeddedTabs() {
        return false;
    }

    public abstract void setDropdownAdapter(ArrayAdapter spinnerAdapter, TaskRouter listener);
}
