/*
 * Tag 1 list entry that carries a single date, keeping the reference it was given.
 */
package app.banking.cards;

import basemodels.Tagged;

import java.util.Date;

public final class TagOneEntry implements Tagged {
    public final Date date;

    public TagOneEntry(Date date) {
        this.date = date;
    }

    @Override // basemodels.Tagged
    public final int getTag() {
        return 1;
    }
}
