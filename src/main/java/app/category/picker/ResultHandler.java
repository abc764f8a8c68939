/*
 * One-argument callback that shows an edit error on the category picker. With kind 0 the result
 * must be a CodedMessage, and code 1 also turns off activity notification first; any other kind
 * ignores the result.
 */
package app.category.picker;

import results.CodedMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultHandler implements Function1 {
    public final int kind;
    public final DialogCallbackHolder owner;

    public ResultHandler(DialogCallbackHolder dialogCallbackHolder, int kind) {
        this.kind = kind;
        this.owner = dialogCallbackHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object result) {
        switch (kind) {
            case 0:
                CodedMessage codedMessage = (CodedMessage) result;
                // A result that is not a CodedMessage throws ClassCastException before the error
                // is shown.
                if (codedMessage.code == 1) {
                    ((CategoryPickerFragment) owner).setNotifyActivity(false);
                }
                ((CategoryPickerFragment) owner).showEditError();
                return Unit.INSTANCE;
            default:
                ((CategoryPickerFragment) owner).showEditError();
                return Unit.INSTANCE;

        }
    }
}
