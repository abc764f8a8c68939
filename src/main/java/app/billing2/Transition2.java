/*
 * Subclasses zzaw and forwards each int passed to zza unchanged to the wrapped zzr's zzb, with no
 * checks.
 */
package app.billing2;

import com.google.android.gms.internal.play_billing.zzaw;
import com.google.android.gms.internal.play_billing.zzr;

public final class Transition2 extends zzaw {
    public final zzr delegate;

    public Transition2(zzr delegate) {
        this.delegate = delegate;
    }

    @Override // com.google.android.gms.internal.play_billing.zzaw
    public final void zza(int i) {
        this.delegate.zzb(i);
    }
}
