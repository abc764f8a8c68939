package addaccount;

import basemodels.Tagged;

/**
 * An item of the action-card lists (add account, add connection, additional information); its tag
 * picks the card that shows it.
 */
public interface ActionCardItem extends Tagged {
}
