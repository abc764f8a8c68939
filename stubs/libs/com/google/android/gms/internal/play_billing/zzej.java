// Stand-in for a Play Billing internal interface (not served by the registry): the callback of
// an asynchronous call.
package com.google.android.gms.internal.play_billing;

public interface zzej {
    /** The call failed. */
    void zza(Throwable error);

    /** The call succeeded with this result. */
    void zzb(Object result);
}
