// Stand-in for a Play Billing internal class (not served by the registry): a billing error code, part of a log
// event.
package com.google.android.gms.internal.play_billing;

public final class zzkd {
    public final String value;

    public zzkd(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
