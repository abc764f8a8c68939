// Stand-in for a Play Billing internal class (not served by the registry): the detail of a billing result, part of a log
// event.
package com.google.android.gms.internal.play_billing;

public final class zzlq {
    public final String value;

    public zzlq(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
