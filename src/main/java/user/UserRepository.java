package user;

import com.pelnenex.data.shared.client.permissions.Feature;
import com.pelnenex.gwt.rpc.client.dto.user.PermissionInfo;

/**
 * The signed-in user as the screens see it: e-mail, sponsor code, permissions and preferences.
 * UserSession holds it.
 */
public interface UserRepository {

    PermissionInfo getPermission(Feature feature);

    boolean hasPermission(Feature feature);

    String getSponsorCode();

    String getEmail();

    double getLowBalanceThreshold();

    void setPreference(String key, String value);

    void fetchUserProfile();

    void clear();
}
