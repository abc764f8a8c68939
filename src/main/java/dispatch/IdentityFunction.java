/*
 * Returns its input unchanged, null included, and names itself in toString.
 */
package dispatch;

import functions2.Function5;

public final class IdentityFunction implements Function5 {
    @Override // functions2.Function5
    public final Object apply(Object value) {
        return value;
    }

    @Override
    public final String toString() {
        return "IdentityFunction";
    }
}
