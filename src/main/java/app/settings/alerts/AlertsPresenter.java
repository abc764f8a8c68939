/*
 * Reads and writes alert preferences through a user session cast from the public repository
 * fields, which callers assign before use. An enabled flag is stored as the string "1".
 */
package app.settings.alerts;

import app.flags.UserRepositoryWrapper;
import user.UserRepository;
import app.user.settings.UserSession;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;
import com.pelnenex.data.shared.client.StringUtils;

/**
 * <p>
 * Presenter of the alerts screen.
 * </p>
 */
public final class AlertsPresenter extends BasePresenter {

    public UserRepositoryWrapper dataSource;
    public UserRepository userRepository;

    public AlertsPresenter(BaseView view) {
        super(view);
    }

    @Override
    public void getData() {
        ((UserSession) dataSource.getUserRepositoryInterface()).getProperties().setFlag(false);
    }

    public String getValue(String key) {
        // Returns null without a lookup when the repository is unassigned or the key is null.
        if (userRepository == null || key == null)
        {
            ((AlertsView) view).getClass();
            return null;
        }
        // A null or empty cache, or a key absent from it, also yields null rather than an
        // exception.
        if (((UserSession) userRepository).getProperties().getCache() != null
                && !((UserSession) userRepository).getProperties().getCache().isEmpty()
                && ((UserSession) userRepository).getProperties().getCache().get(key) != null) {
            return ((UserSession) userRepository).getProperties().getCache().get(key);
        }
        ((AlertsView) view).getClass();
        return null;
    }

    public void saveValue(String key, String value) {
        // Skips the write when the key is empty or the value is blank after trimming; for example
        // "  " is not saved.
        if (userRepository == null || StringUtils.INSTANCE.isEmpty(key) || StringUtils.INSTANCE.isEmptyTrimmed(value))
        {
            ((AlertsView) view).getClass();
            return;
        }
        ((UserSession) userRepository).setPreference(key, value);
    }

    public boolean isEnabled(String key) {
        String currentValue = getValue(key);
        // Trims before comparing, so " 1 " counts as enabled while "0", "true" or a missing value
        // do not.
        return currentValue != null && currentValue.trim().equals("1");
    }

}
