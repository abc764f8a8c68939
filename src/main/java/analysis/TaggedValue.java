/*
 * Holds an int tag fixed at construction and returns it unchanged from getTag, so it counts as
 * both Tagged and AnalysisItem.
 */
package analysis;

import basemodels.Tagged;

public abstract class TaggedValue implements Tagged, AnalysisItem {

    public final int tag;

    public TaggedValue(final int tag) {
        this.tag = tag;
    }

    @Override
    public final int getTag() {
        return tag;
    }
}
