/*
 * Adapts three kinds of input to one Iterator, with the mode set at construction deciding how
 * source and current are read. Mode 0 opens the iterable's iterator on first use by hasNext, next
 * or remove. Mode 1 applies the mapper to each element of the wrapped iterator. Mode 2 polls a
 * holder's value, where Completion.COMPLETE ends iteration and a Failure is rethrown as its
 * wrapped error. Only mode 0 supports remove.
 */
package app.iterator;

import functional.Transformer2;

import holder.AlertViewHolder;

import java.util.Iterator;
import java.util.NoSuchElementException;

import state.Completion;
import state.Errors;
import state.Failure;

/**
 * Iterator with three modes: 0 iterates a lazily opened iterable, 1 maps the elements of an
 * iterator, 2 reads the values of a holder until it reports completion.
 */
public final class AttemptSource implements Iterator {
    public final int mode;
    /**
     * The fields are reused per mode. Source is the iterator in modes 0 and 1 or the holder in
     * mode 2. Current is the iterable in mode 0, the mapper in mode 1, or the last value read from
     * the holder in mode 2.
     */
    public Object source;
    public Object current;

    public AttemptSource(Iterator iterator, Transformer2 mapper) {
        this.mode = 1;
        this.source = iterator;
        this.current = mapper;
    }

    public AttemptSource(Iterable iterable) {
        this.mode = 0;
        this.current = iterable;
    }

    public AttemptSource(AlertViewHolder holder) {
        this.mode = 2;
        this.source = holder;
    }

    public final Object nextMapped() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return ((Transformer2) this.current).apply(((Iterator) this.source).next());
    }

    public final void throwRemoveNotSupported() {
        throw new UnsupportedOperationException("remove not supported");
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                if (this.source == null) {
                    this.source = ((Iterable) this.current).iterator();
                }
                return ((Iterator) this.source).hasNext();
            case 1:
                return ((Iterator) this.source).hasNext();
            default:
                // The value is cached so that the following next returns this same value instead
                // of reading the holder again.
                this.current = ((AlertViewHolder) this.source).value;
                return this.current != Completion.COMPLETE;
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                if (this.source == null) {
                    this.source = ((Iterable) this.current).iterator();
                }
                return ((Iterator) this.source).next();
            case 1:
                return nextMapped();
            default:
                Object rawValue;
                try {
                    // A null cache means hasNext was not called since the last next, so the holder
                    // is read now.
                    if (this.current == null) {
                        this.current = ((AlertViewHolder) this.source).value;
                    }
                    rawValue = this.current;
                    if (rawValue == Completion.COMPLETE) {
                        throw new NoSuchElementException();
                    }
                    if (rawValue instanceof Failure) {
                        throw Errors.wrap(((Failure) rawValue).error);
                    }
                } finally {
                    // Clearing the cache in finally, even on a throw, makes each next consume
                    // exactly one read.
                    this.current = null;
                }
                return rawValue;
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                if (this.source == null) {
                    this.source = ((Iterable) this.current).iterator();
                }
                ((Iterator) this.source).remove();
                return;
            case 1:
                throwRemoveNotSupported();
                throw null;
            default:
                throw new UnsupportedOperationException("Read only iterator");
        }
    }
}
