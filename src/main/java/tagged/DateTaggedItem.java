package tagged;

import basemodels.Tagged;

import dates.DatedItem;

import java.util.Date;

/**
 * Dated item holding one mutable date, identified among Tagged types by tag 1.
 */
public final class DateTaggedItem implements DatedItem, Tagged {

    public Date date;

    @Override
    public final int getTag() {
        return 1;
    }
}
