/*
 * Tagged value whose tag is picked from a variant fixed at construction.
 */
package alert;

import basemodels.Tagged;

public final class TagTypeSource implements Tagged {
    @Override
    public final int getTag() {
        // Variant 0 gives tag 3, 1 gives 7, 2 gives 4; any other variant, negative ones included,
        // gives 5.
        switch(this.variant) {
            case 0:
                return 3;
            case 1:
                return 7;
            case 2:
                return 4;
            default:
                return 5;
        }
    }

    public TagTypeSource(int variant) {
        this.variant = variant;
    }

    public final int variant;
}
