package account;

public final class LastSuccessSyncDateGetter {

    /**
     * The bank connections whose accounts' balance dates give the last successful sync; public and
     * non-final, so the DI root sets it.
     */
    public GetBankConnections state;
}
