// Stand-in for a Play Billing internal interface (not served by the registry): the receiver of
// an int code.
package com.google.android.gms.internal.play_billing;

public interface zzr {
    void zzb(int code);
}
