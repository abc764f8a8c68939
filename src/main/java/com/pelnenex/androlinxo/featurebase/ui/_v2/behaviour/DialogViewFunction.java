package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour;

import kotlin.jvm.functions.Function1;

import sentinels.MessageDialogButtonData;

/**
 * Exposes two rating dialog click handlers as a Function1 over a View, with kind 0 selecting the
 * positive one and any other value the negative one.
 */
final public class DialogViewFunction implements Function1 {
    public DialogViewFunction(MessageDialogButtonData dialogState, int kind) {
        this.kind = kind;
        this.dialogState = dialogState;
    }

    /**
     * The argument is cast to View, so non-View input throws ClassCastException; the handler's
     * result is returned as is.
     */
    public Object invoke(Object view) {
        switch (kind) {
            case 0: {
                return BaseDialogBehaviour.onRatingPositiveClick(dialogState, (android.view.View) view);
            }
            default: {
                return BaseDialogBehaviour.onRatingNegativeClick(dialogState, (android.view.View) view);
            }
        }
    }

    final public int kind;
    final public MessageDialogButtonData dialogState;
}
