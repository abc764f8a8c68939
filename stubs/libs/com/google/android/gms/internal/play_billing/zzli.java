// Stand-in for a Play Billing internal class (not served by the registry): the builder of a log
// event (zzlk).
package com.google.android.gms.internal.play_billing;

public final class zzli {
    zzku context;
    zzjz event;
    zzkd error;
    zzlq result;

    zzli() {}

    public zzli zzo(zzku context) {
        this.context = context;
        return this;
    }

    public zzli zza(zzjz event) {
        this.event = event;
        return this;
    }

    public zzli zzm(zzkd error) {
        this.error = error;
        return this;
    }

    public zzli zzp(zzlq result) {
        this.result = result;
        return this;
    }

    /** Builds the event. */
    public zzlk zzf() {
        return new zzlk(this);
    }
}
