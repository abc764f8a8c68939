/*
 * Declares reads of the signed-in user's data next to the calls that replace it: device
 * authorization, deal, profile and permission updates, a profile fetch, and clear.
 */
package user;

import com.pelnenex.data.shared.client.permissions.Feature;
import com.pelnenex.gwt.rpc.client.auth.AuthorizeDeviceResult;
import com.pelnenex.gwt.rpc.client.dto.user.DealInfo;
import com.pelnenex.gwt.rpc.client.dto.user.PermissionInfo;
import com.pelnenex.gwt.rpc.client.dto.user.UserProfileInfo;

import java.util.HashSet;

/**
 * The signed-in user as the screens see it: profile, deal, e-mail, sponsor code, permissions and
 * preferences. UserSession holds it.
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

    UserProfileInfo getUserProfile();

    /**
     * UserPremiumChecker and the session counter treat any non-null deal as premium, so null means
     * a non-premium user.
     */
    DealInfo getDeal();

    void onDeviceAuthorized(AuthorizeDeviceResult authorizeDeviceResult);

    /**
     * Whatever deal this stores decides premium from then on.
     */
    void updateDeal(DealInfo dealInfo);

    void updateProfile(UserProfileInfo userProfileInfo);

    void updatePermissions(HashSet<PermissionInfo> permissions);
}
