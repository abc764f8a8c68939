package app.model4;

/**
 * Immutable category event: an event code, a second int and the category id it concerns.
 */
public final class IntPairStamp {
    public final int first;
    public final int second;
    public final long categoryId;

    public IntPairStamp(int first, int second, long categoryId) {
        this.first = first;
        this.second = second;
        this.categoryId = categoryId;
    }
}
