/*
 * Builds, once at class initialisation, three int tables indexed by enum ordinal, whose values are
 * the case numbers that switches over those enums use. Constants that are not listed keep 0, so
 * they fall to that switch's default.
 */
package app.sync;

import com.pelnenex.gwt.rpc.client.dto.account.OperationUpdateInfoType;
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEventUpdateType;
import com.pelnenex.gwt.rpc.client.pfm.events.SynchronizationUpdateEventUpdateType;

// Ordinal-to-branch tables used by switches over the update-type enums
public abstract class UpdateTypeMapping {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        // Sized from values().length so every ordinal of the enum present at runtime has a slot.
        int[] accountListMapping = new int[AccountListUpdateEventUpdateType.values().length];
        try {
            // Each store sits in its own try, so a constant missing at runtime leaves only its
            // slot at 0 instead of failing class initialisation.
            accountListMapping[AccountListUpdateEventUpdateType.Success.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            accountListMapping[AccountListUpdateEventUpdateType.Update.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            accountListMapping[AccountListUpdateEventUpdateType.Failure.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = accountListMapping;
        // Numbering differs from the account-list table: here Failure is 2 and Update is 3.
        int[] synchronizationMapping = new int[SynchronizationUpdateEventUpdateType.values().length];
        try {
            synchronizationMapping[SynchronizationUpdateEventUpdateType.Success.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            synchronizationMapping[SynchronizationUpdateEventUpdateType.Failure.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            synchronizationMapping[SynchronizationUpdateEventUpdateType.Update.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$1 = synchronizationMapping;
        int[] operationMapping = new int[OperationUpdateInfoType.values().length];
        try {
            // Only ChallengeRequested maps to 1; every other operation type stays 0.
            operationMapping[OperationUpdateInfoType.ChallengeRequested.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$2 = operationMapping;
    }
}
