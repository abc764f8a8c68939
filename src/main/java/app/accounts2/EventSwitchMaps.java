/*
 * Builds three int tables when the class loads, each mapping an enum constant's ordinal to a small
 * branch number. The tables cover the synchronization update type, the account list update type
 * and the account list error type. Each table is sized to its enum's values() count, and every
 * constant not assigned below keeps the default 0.
 */
package app.accounts2;

import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEventErrorType;
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEventUpdateType;
import com.pelnenex.gwt.rpc.client.pfm.events.SynchronizationUpdateEventUpdateType;

public abstract class EventSwitchMaps {
    /**
     * Synchronization type: Success 1, Update 2; any other constant maps to 0.
     */
    public static final int[] SYNC_UPDATE_TYPE_BRANCHES;
    /**
     * Account list type: Update 1, Success 2, Failure 3; Update and Success order differs from
     * the synchronization table.
     */
    public static final int[] ACCOUNT_LIST_UPDATE_TYPE_BRANCHES;
    /**
     * Account list error type: InvalidCredentials 1, AuthError 2, TooManyAttempts 3; any other
     * error type maps to 0.
     */
    public static final int[] ACCOUNT_LIST_ERROR_TYPE_BRANCHES;

    static {
        // Sized from values().length, so indexing by the ordinal() of any constant in the loaded
        // enum stays in range.
        int[] syncMapping = new int[SynchronizationUpdateEventUpdateType.values().length];
        // NoSuchFieldError is thrown when the enum loaded at run time lacks the named constant;
        // catching it leaves that slot at 0 and lets class initialization finish instead of
        // failing.
        try {
            syncMapping[SynchronizationUpdateEventUpdateType.Success.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            syncMapping[SynchronizationUpdateEventUpdateType.Update.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        SYNC_UPDATE_TYPE_BRANCHES = syncMapping;
        int[] accountMapping = new int[AccountListUpdateEventUpdateType.values().length];
        try {
            accountMapping[AccountListUpdateEventUpdateType.Update.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            accountMapping[AccountListUpdateEventUpdateType.Success.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            accountMapping[AccountListUpdateEventUpdateType.Failure.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        ACCOUNT_LIST_UPDATE_TYPE_BRANCHES = accountMapping;
        int[] errorMapping = new int[AccountListUpdateEventErrorType.values().length];
        try {
            errorMapping[AccountListUpdateEventErrorType.InvalidCredentials.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            errorMapping[AccountListUpdateEventErrorType.AuthError.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            errorMapping[AccountListUpdateEventErrorType.TooManyAttempts.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        ACCOUNT_LIST_ERROR_TYPE_BRANCHES = errorMapping;
    }
}
