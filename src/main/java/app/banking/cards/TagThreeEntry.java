/*
 * Tag 3 list entry with no data, identified only by its tag.
 */
package app.banking.cards;

import basemodels.Tagged;

public final class TagThreeEntry implements Tagged {
    @Override // basemodels.Tagged
    public final int getTag() {
        return 3;
    }
}
