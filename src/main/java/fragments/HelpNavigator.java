package fragments;

import androidx.fragment.app.Fragment;

/**
 * Type of HelpFragment's navigator field: shows a help page in place of the menu.
 */
public interface HelpNavigator {

    void showFragment(Fragment fragment);
}
