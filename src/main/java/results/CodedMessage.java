package results;

public class CodedMessage {
    public final int code;
    public final String message;

    /**
     * Both fields are final, so a code and its message stay paired.
     */
    public CodedMessage(int i, String str) {
        this.code = i;
        this.message = str;
    }
}
