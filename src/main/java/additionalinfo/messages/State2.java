/*
 * The common base of FailedState, IdleState and SyncState; it adds nothing to ActionCardItem.
 */
package additionalinfo.messages;

import addaccount.ActionCardItem;

public abstract class State2 implements ActionCardItem {}
