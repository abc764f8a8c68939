/*
 * Immutable pair of an int code and a String message, set once.
 */
package results;

public class CodedMessage {
    public final int code;
    public final String message;

    public CodedMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
