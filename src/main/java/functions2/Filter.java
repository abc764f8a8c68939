package functions2;

/**
 * Tells whether a value passes (the R8-merged helper classes NavigatorHelper and IntentUtils
 * implement it).
 */
public interface Filter {
    boolean test(Object value);
}
