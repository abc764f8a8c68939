/*
 * Builds three ordinal-to-case tables at class load. $EnumSwitchMapping$0 covers
 * ValidatePurchaseStatus (Success 1, AlreadyPurchased 2), $EnumSwitchMapping$1 covers BillingCycle
 * (Monthly 1, Yearly 2), and $EnumSwitchMapping$2 covers ResultStatus (SUCCESS 1). Unlisted
 * constants read 0, and a constant absent at run time is skipped through its NoSuchFieldError
 * catch.
 */
package app.billing;

import app.result.ResultStatus;

import com.pelnenex.data.shared.client.subscriptions.BillingCycle;
import com.pelnenex.gwt.rpc.client.purchases.ValidatePurchaseStatus;

public abstract class BillingEnumMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        int[] statusMapping = new int[ValidatePurchaseStatus.values().length];
        try {
            statusMapping[ValidatePurchaseStatus.Success.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            statusMapping[ValidatePurchaseStatus.AlreadyPurchased.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = statusMapping;
        // Each enum gets its own array because ordinals of different enums overlap.
        int[] cycleMapping = new int[BillingCycle.values().length];
        try {
            cycleMapping[BillingCycle.Monthly.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            cycleMapping[BillingCycle.Yearly.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$1 = cycleMapping;
        int[] resultMapping = new int[ResultStatus.values().length];
        try {
            resultMapping[ResultStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$2 = resultMapping;
    }
}
