/*
 * Subtypes the base coded message, passing code and text to the parent unchanged.
 */
package analytics2;

public final class AnalyticsCodedMessage extends results.CodedMessage {

    public AnalyticsCodedMessage(final int code, final String message) {
        super(code, message);
    }
}
