/*
 * Zero-argument callback that forwards one action from an additional-information message to the
 * account detail fragment's onAdditionalInformationClicked. The kind fixed at construction picks
 * the action: 0 takes a CompleteMessage's action, 1 a MultipleAction's primary action, and any
 * other value its secondary action.
 */
package app.accountdetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import additionalinfo.messages.State2;
import additionalinfo.messages.CompleteMessage;
import additionalinfo.messages.MultipleAction;

public final class AdditionalInfoAction implements Function0 {
    public final int kind;
    public final AccountDetailFragment owner;
    public final State2 info;

    public AdditionalInfoAction(AccountDetailFragment owner, State2 state, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.info = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit;
        int kind = this.kind;
        State2 info = this.info;
        AccountDetailFragment owner = this.owner;
        // The state must match the kind: kind 0 with a state that is not a CompleteMessage, or any
        // other kind with a state that is not a MultipleAction, throws ClassCastException.
        switch (kind) {
            case 0:
                owner.onAdditionalInformationClicked(((CompleteMessage) info).getAction());
                unit = Unit.INSTANCE;
                break;
            case 1:
                owner.onAdditionalInformationClicked(((MultipleAction) info).getPrimaryAction());
                unit = Unit.INSTANCE;
                break;
            default:
                owner.onAdditionalInformationClicked(((MultipleAction) info).getSecondaryAction());
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
