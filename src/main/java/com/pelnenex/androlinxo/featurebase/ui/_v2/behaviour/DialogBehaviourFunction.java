package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour;

import kotlin.jvm.functions.Function1;

import sentinels.AppRatingDialogData;
import sentinels.MessageDialogData;
import sentinels.PremiumDialogType;
import sentinels.ProgressDialogData;

/**
 * Wraps five dialog event handlers of BaseDialogBehaviour behind one Kotlin Function1, picked by
 * kind. invoke casts its argument to the data type the chosen handler takes and returns that
 * handler's result unchanged.
 */
final public class DialogBehaviourFunction implements Function1 {
    public DialogBehaviourFunction(BaseDialogBehaviour behaviour, int kind) {
        this.kind = kind;
        this.behaviour = behaviour;
    }

    /**
     * The cast must match kind: a ProgressDialogData given to a kind 1 instance throws
     * ClassCastException before any handler runs. Kind 3 and the default both take
     * MessageDialogData, so mixing those two kinds is not caught by the cast.
     */
    public Object invoke(Object data) {
        switch (kind) {
            case 0: {
                return BaseDialogBehaviour.onProgressDialogEvent(behaviour, (ProgressDialogData) data);
            }
            case 1: {
                return BaseDialogBehaviour.onRatingDialogEvent(behaviour, (AppRatingDialogData) data);
            }
            case 2: {
                return BaseDialogBehaviour.onPremiumDialogEvent(behaviour, (PremiumDialogType) data);
            }
            case 3: {
                return BaseDialogBehaviour.onMessageDialogEvent(behaviour, (MessageDialogData) data);
            }
            default: {
                return BaseDialogBehaviour.onExpirationDealDialogEvent(behaviour, (MessageDialogData) data);
            }
        }
    }

    final public int kind;
    final public BaseDialogBehaviour behaviour;
}
