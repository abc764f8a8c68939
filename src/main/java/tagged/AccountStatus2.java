package tagged;

import basemodels.Tagged;

import com.pelnenex.data.shared.client.auth.BlockedReason;

import java.util.Date;

/**
 * Mutable record of one sign-in attempt: its outcome, time, IP, web flag, block reason and device
 * details. Tag 0 separates it from the tagged items numbered 1 and 2.
 */
public final class AccountStatus2 implements Tagged {

    public boolean success;
    public Date timestamp;
    public String ipAddress;
    public boolean fromWeb;
    public BlockedReason blockedReason;
    public boolean unknownDevice;
    public String deviceFamily;
    public String deviceName;

    @Override
    public final int getTag() {
        return 0;
    }
}
