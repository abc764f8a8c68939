/*
 * A Tagged subtype with no members of its own; TagOneProvider and TagTwoProvider implement it.
 */
package app.settings2;

import basemodels.Tagged;

public interface TagProvider extends Tagged {
}
