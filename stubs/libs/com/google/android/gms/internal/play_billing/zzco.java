// Stand-in for a Play Billing internal class (not served by the registry): an immutable list.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public final class zzco<E> extends AbstractList<E> {
    private static final zzco<Object> EMPTY = new zzco<>();

    private zzco() {}

    /** The empty list. */
    @SuppressWarnings("unchecked")
    public static <E> zzco<E> zzl() {
        return (zzco<E>) EMPTY;
    }

    @Override
    public E get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index);
    }

    @Override
    public int size() {
        return 0;
    }
}
