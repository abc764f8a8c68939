package util;

import dispatch.Functions;

import java.util.concurrent.TimeUnit;

/**
 * Immutable value paired with a time amount and its TimeUnit. Equality, hashing and string form
 * all use the three fields together.
 */
public final class TimedValue {
    public final Object value;
    public final long time;
    public final TimeUnit unit;

    /**
     * The value may be null, but a null unit throws NullPointerException, so hashCode can rely on
     * unit being non-null.
     */
    public TimedValue(Object value, long time, TimeUnit unit) {
        this.value = value;
        this.time = time;
        if (unit == null) {
            throw new NullPointerException("unit is null");
        }
        this.unit = unit;
    }

    @Override
    public final boolean equals(Object o) {
        boolean isEqual;

        // Two instances are equal only when value, time and unit all match. Values are compared
        // through Functions.equals, so two null values compare equal.
        if (o instanceof TimedValue) {
            Object otherValue = ((TimedValue) o).value;
            if (Functions.equals(this.value, otherValue)) {
                long otherTime = ((TimedValue) o).time;
                if (this.time == otherTime && (isEqual = Functions.equals(this.unit, ((TimedValue) o).unit))) {
                    isEqual = true;
                    return isEqual;
                }
            }
        }
        isEqual = false;
        return isEqual;
    }

    @Override
    public final int hashCode() {
        int i;
        // A null value contributes 0, so for value null and time 0 the result is just
        // unit.hashCode().
        if (this.value != null) {
            i = this.value.hashCode();
        } else {
            i = 0;
        }
        int i3 = ((i * 31) + ((int) (this.time ^ (this.time >>> 31)))) * 31;
        return i3 + this.unit.hashCode();
    }

    @Override
    public final String toString() {
        return "Timed[time=" + this.time + ", unit=" + this.unit + ", value=" + this.value + "]";
    }
}
