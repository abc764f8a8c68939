// Stand-in for a Play Billing internal class (not served by the registry): a log event, which
// the logger sends as bytes.
package com.google.android.gms.internal.play_billing;

import java.nio.charset.StandardCharsets;

public final class zzlk {
    private final zzku context;
    private final zzjz event;
    private final zzkd error;
    private final zzlq result;

    zzlk(zzli builder) {
        this.context = builder.context;
        this.event = builder.event;
        this.error = builder.error;
        this.result = builder.result;
    }

    /** A new builder. */
    public static zzli zzc() {
        return new zzli();
    }

    /** The event as bytes: its fields as text, one a line. */
    public byte[] zzh() {
        return toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return context + "\n" + event + "\n" + error + "\n" + result;
    }
}
