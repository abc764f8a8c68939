package tagged;

import basemodels.Tagged;

/**
 * Tagged item holding a single int count, which starts at 0, identified by tag 2.
 */
public final class IntTaggedItem implements Tagged {

    public int count;

    @Override
    public final int getTag() {
        return 2;
    }
}
