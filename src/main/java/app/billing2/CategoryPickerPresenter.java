/*
 * Routes the outcome of an asynchronous billing-override lookup. zza takes a failure: it logs a
 * different event code and message for a TimeoutException than for any other error, then runs the
 * fallback. zzb takes an Integer result: a positive value becomes a BillingResult that is logged
 * and passed to the consumer, and anything else runs the fallback. The four fields are shared by
 * two unrelated constructor shapes. Only the four-argument billing constructor stores the types
 * that zza and zzb cast to.
 */
package app.billing2;

import android.graphics.Bitmap;

import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.internal.play_billing.zzej;

import java.util.Objects;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

import holders.ConnexionLogsHolder;
import holders.PackageToken;

import sources.HeaderRowBinding;

import tasks.FallbackRunnable;

public final class CategoryPickerPresenter implements zzej {
    /**
     * Holds the fallback Runnable or a Bitmap, depending on the constructor, so calling zza or zzb
     * on an instance built from a Bitmap fails at the cast.
     */
    public final Object runnableOrBitmap;
    public final Object clientOrSource;
    public final Object consumerOrOptions;
    public final int operationId;

    public CategoryPickerPresenter(BankServiceCallback client, int i, Consumer consumer, FallbackRunnable fallback) {
        this.operationId = i;
        this.consumerOrOptions = consumer;
        this.runnableOrBitmap = fallback;
        this.clientOrSource = client;
    }

    public CategoryPickerPresenter(Bitmap bitmap, HeaderRowBinding headerRowBinding, PackageToken packageToken, int i) {
        // Exactly one of bitmap and headerRowBinding must be given.
        if ((bitmap != null) != (headerRowBinding != null)) {
            this.operationId = i;
            this.runnableOrBitmap = bitmap;
            this.clientOrSource = headerRowBinding;
            StringBuilder sb = ConnexionLogsHolder.sharedBuilder;
            this.consumerOrOptions = packageToken;
            return;
        }
        // Reached only when both bitmap and headerRowBinding are null, or both are non-null.
        throw new AssertionError();
    }

    @Override // com.google.android.gms.internal.play_billing.zzej
    public final void zza(Throwable th) {
        // Either branch runs the fallback runnable afterwards; only the logged event code and
        // message differ.
        boolean z = th instanceof TimeoutException;
        BankServiceCallback client = (BankServiceCallback) this.clientOrSource;
        if (z) {
            client.logEvent(114, 28, RequestCoroutine.errorResult);
            zze.zzm("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", th);
        } else {
            client.logEvent(107, 28, RequestCoroutine.errorResult);
            zze.zzm("BillingClientTesting", "An error occurred while retrieving billing override.", th);
        }
        ((Runnable) this.runnableOrBitmap).run();
    }

    @Override // com.google.android.gms.internal.play_billing.zzej
    public final void zzb(Object obj) {
        int intValue = ((Integer) obj).intValue();
        BankServiceCallback client = (BankServiceCallback) this.clientOrSource;
        // Only a positive value counts as an override. For example, 3 builds a BillingResult with
        // code 3, logs it under operationId and hands it to the consumer, while 0 or a negative
        // value falls through to the fallback.
        if (intValue > 0) {
            int intValue2 = ((Integer) obj).intValue();
            client.getClass();
            BillingResult buildResult = RequestCoroutine.buildResult(intValue2, "Billing override value was set by a license tester.");
            client.logEvent(105, this.operationId, buildResult);
            ((Consumer) this.consumerOrOptions).accept(buildResult);
            return;
        }
        ((Runnable) this.runnableOrBitmap).run();
    }

    /**
     * A null source is rejected by requireNonNull with "source == null" before the exactly-one
     * check runs; the bitmap is null and the operationId is 0.
     */
    public CategoryPickerPresenter(HeaderRowBinding headerRowBinding, PackageToken packageToken) {
        this(null, Objects.requireNonNull(headerRowBinding, "source == null"), packageToken, 0);
        StringBuilder sb = ConnexionLogsHolder.sharedBuilder;
    }
}
