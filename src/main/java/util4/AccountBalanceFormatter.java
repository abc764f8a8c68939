/*
 * Provides one shared instance of a Policy implementation with no members.
 */
package util4;

import viewmodel.Policy;

public final class AccountBalanceFormatter implements Policy {

    public static final AccountBalanceFormatter INSTANCE = new AccountBalanceFormatter();
}
