/*
 * Marker interface grouping section items, each supplying its tag through Tagged.
 */
package additionalinformation;

import basemodels.Tagged;

public interface SectionItem extends Tagged {
}
