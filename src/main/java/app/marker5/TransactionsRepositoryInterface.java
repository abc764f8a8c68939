package app.marker5;

/**
 * Declares no members. Implementing it adds only the type.
 */
public interface TransactionsRepositoryInterface {


}
