/*
 * Shares log-formatting constants built from the platform line separator: single and doubled
 * separators, and a size-omission notice that starts on a new line.
 */
package app.logging;

import app.util.Strings;

public abstract class LogFormat {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    public static final String DOUBLE_LINE_SEPARATOR = Strings.concatStrings(LINE_SEPARATOR, LINE_SEPARATOR);
    public static final String OMITTED_OBJECT_MESSAGE = Strings.concatStrings(LINE_SEPARATOR, "Output omitted because of Object size.");

}
