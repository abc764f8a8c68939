// Stand-in for a Play Billing internal class (not served by the registry): a handler of an int
// code.
package com.google.android.gms.internal.play_billing;

public abstract class zzaw {
    public abstract void zza(int code);
}
