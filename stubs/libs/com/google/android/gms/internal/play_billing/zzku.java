// Stand-in for a Play Billing internal class (not served by the registry): the client context of a log event, part of a log
// event.
package com.google.android.gms.internal.play_billing;

public final class zzku {
    public final String value;

    public zzku(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
