package tagged;

import basemodels.Tagged;

import com.pelnenex.data.shared.client.auth.BlockedReason;

import java.util.Date;

public final class AccountStatus2 implements Tagged {

    public String title;
    public String message;
    public boolean blocked;
    public boolean confirmed;
    public boolean active;
    public BlockedReason blockedReason;
    public Date date;
    public String userId;

    @Override
    public final int getTag() {
        // Fixed tag 0, distinct from DateTaggedItem (1) and IntTaggedItem (2).
        return 0;
    }
}
