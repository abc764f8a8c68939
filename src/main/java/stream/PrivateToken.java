/*
 * Presents an array of FinalToken values as a read-only random-access list, with size, get and the
 * search methods all reading the segments array. The directory array is kept alongside it but is
 * not read here.
 */
package stream;

import java.util.RandomAccess;

import kotlin.collections.AbstractList;

public final class PrivateToken extends AbstractList<FinalToken> implements RandomAccess {
    public static final int ZERO;
    public final FinalToken[] segments;
    public final int[] directory;

    static {
        ZERO = 0;
    }

    public PrivateToken(FinalToken[] segments, int[] directory) {
        this.segments = segments;
        this.directory = directory;
    }

    public final int getSize() {
        return this.segments.length;
    }

    public final FinalToken get(int i) {
        return this.segments[i];
    }

    /**
     * Arguments that are not FinalToken get false or -1 at once, so the typed search in the
     * superclass only ever sees FinalToken values.
     */
    public final boolean contains(Object o) {
        return !(o instanceof FinalToken) ? false : super.contains((FinalToken)o);
    }

    public final int indexOf(Object o) {
        return !(o instanceof FinalToken) ? -1 : super.indexOf((FinalToken)o);
    }

    public final int lastIndexOf(Object o) {
        return !(o instanceof FinalToken) ? -1 : super.lastIndexOf((FinalToken)o);
    }
}
