package app.model4;

/**
 * Immutable pair of ints with a millisecond timestamp.
 */
public final class IntPairStamp {
    public final int first;
    public final int second;
    public final long timeMillis;

    public IntPairStamp(int first, int second, long timeMillis) {
        this.first = first;
        this.second = second;
        this.timeMillis = timeMillis;
    }
}
