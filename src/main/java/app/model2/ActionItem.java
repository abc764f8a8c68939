/*
 * Final CodedMessage subtype that passes its code and message unchanged to the parent.
 */
package app.model2;

import results.CodedMessage;

public final class ActionItem extends CodedMessage {
    public ActionItem(int code, String message) {
        super(code, message);
    }
}
