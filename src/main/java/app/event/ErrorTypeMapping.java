/*
 * Builds two lookup tables at class load, for switches over AccountListUpdateEventErrorType and
 * OperationUpdateInfoType. Each table is indexed by a constant's ordinal and holds that constant's
 * case number, counted from 1 in the order written here. Unlisted constants keep 0 and go to the
 * default branch. Indexing by ordinal() keeps each entry tied to its constant, whatever order the
 * enum declares them in.
 */
package app.event;

import com.pelnenex.gwt.rpc.client.dto.account.OperationUpdateInfoType;
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEventErrorType;

/**
 * Switch tables for {@code when} expressions over {@link AccountListUpdateEventErrorType} and
 * {@link OperationUpdateInfoType}.
 */
public abstract class ErrorTypeMapping {

    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized from values(), so every ordinal of the loaded enum fits.
        int[] errorTypeMapping = new int[AccountListUpdateEventErrorType.values().length];
        try {
            // If a constant named here is missing from the enum at runtime, NoSuchFieldError is
            // caught and its slot stays 0. One absent constant therefore does not stop the class
            // from loading.
            errorTypeMapping[AccountListUpdateEventErrorType.AuthError.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // For example, InvalidCredentials maps to case 2 whatever its ordinal.
            errorTypeMapping[AccountListUpdateEventErrorType.InvalidCredentials.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            errorTypeMapping[AccountListUpdateEventErrorType.ServiceUnavailable.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            errorTypeMapping[AccountListUpdateEventErrorType.TooManyAttempts.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            errorTypeMapping[AccountListUpdateEventErrorType.PasswordChangeRequired.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            errorTypeMapping[AccountListUpdateEventErrorType.UserActionRequired.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            errorTypeMapping[AccountListUpdateEventErrorType.ChallengeRequired.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            errorTypeMapping[AccountListUpdateEventErrorType.ChallengeTimedOut.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            errorTypeMapping[AccountListUpdateEventErrorType.ChallengeFailed.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            // ChallengeCancelled gets 10, the last case of the first table.
            errorTypeMapping[AccountListUpdateEventErrorType.ChallengeCancelled.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        // Published only after all its entries are written.
        $EnumSwitchMapping$0 = errorTypeMapping;
        // The second table is built the same way and maps the twelve listed update info types to
        // cases 1 to 12.
        int[] updateInfoMapping = new int[OperationUpdateInfoType.values().length];
        try {
            updateInfoMapping[OperationUpdateInfoType.Started.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            updateInfoMapping[OperationUpdateInfoType.LoggingIn.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            updateInfoMapping[OperationUpdateInfoType.CredentialsValidated.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            updateInfoMapping[OperationUpdateInfoType.LoggedIn.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            updateInfoMapping[OperationUpdateInfoType.ReadingAccountList.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            updateInfoMapping[OperationUpdateInfoType.ReadingAccount.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            updateInfoMapping[OperationUpdateInfoType.FinishedAccount.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            updateInfoMapping[OperationUpdateInfoType.AccountFailure.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            updateInfoMapping[OperationUpdateInfoType.AccountNotFound.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            updateInfoMapping[OperationUpdateInfoType.TransactionsRead.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            updateInfoMapping[OperationUpdateInfoType.LoggingOut.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // ChallengeRequested gets 12, the highest case in the second table.
        try {
            updateInfoMapping[OperationUpdateInfoType.ChallengeRequested.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = updateInfoMapping;
    }
}
