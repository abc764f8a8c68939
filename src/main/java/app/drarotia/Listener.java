package app.drarotia;

import additionalinfo.model.ActionCardDetails;

/**
 * Takes the action of an action card the user tapped (DraroTiaPresenter; the transactions list's
 * action-card rows hand their card's action to it).
 */
public interface Listener {
    void handleAction(ActionCardDetails action);
}
