// Stand-in for a Play Billing internal class (not served by the registry): a billing event code, part of a log
// event.
package com.google.android.gms.internal.play_billing;

public final class zzjz {
    public final String value;

    public zzjz(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
