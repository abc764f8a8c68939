package app.items;

import basemodels.Tagged;

/**
 * The message row of the upcoming list (ForecastListAdapter's empty view, tag 5); kind says which
 * message: 3 when the account has no upcoming occurrence.
 */
public final class UpcomingMessageItem implements Tagged {
    public final int kind;

    public UpcomingMessageItem(int kind) {
        this.kind = kind;
    }

    @Override
    public final int getTag() {
        return 5;
    }
}
