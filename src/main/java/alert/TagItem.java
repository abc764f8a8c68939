/*
 * List entry with click target, label, detail and index; getTag always returns 0.
 */
package alert;

import ads.AdClickTarget;

import basemodels.Tagged;

public final class TagItem implements Tagged {
    public AdClickTarget target;
    public String label;
    public String detail;
    public int index;

    @Override
    public final int getTag() {
        return 0;
    }
}
