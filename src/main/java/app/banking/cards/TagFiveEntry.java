/*
 * Tag 5 list entry holding seven mutable text fields, each of them null until a caller sets it.
 */
package app.banking.cards;

import basemodels.Tagged;

public final class TagFiveEntry implements Tagged {
    public String bodyText;
    public String cityText;
    public String titleText;
    public String infoText;
    public String subjectText;
    public String valueText;
    public String zipText;

    @Override
    public final int getTag() {
        return 5;
    }
}
