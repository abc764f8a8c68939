package app.common;

import additionalinfo.model.ActionCardDetails;

/**
 * The host of the additional-information summary (AdditionalInformationSummaryDialog): a card's
 * action chosen in AdditionalInformationSummaryAdapter goes to it.
 */
public interface AdditionalInformationActionListener {

    void onAdditionalInformationAction(ActionCardDetails action);
}
