package app.notification.detail;

import androidx.fragment.app.Fragment;

/**
 * The alert detail screen that the injector map names (ScreenFactory, case 9). The alert list
 * shows an alert's detail on its flipped card, so no screen of the app opens this one and it holds
 * no view of its own.
 */
public class AlertDetailFragment extends Fragment {
}
