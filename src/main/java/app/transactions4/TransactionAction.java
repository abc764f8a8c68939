/*
 * Four kinds of transaction action; Default has ordinal 0.
 */
package app.transactions4;

public enum TransactionAction {
  Default,
  MoreTransactions,
  Analyze,
  Search,
}
