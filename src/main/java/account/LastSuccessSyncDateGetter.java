package account;

public final class LastSuccessSyncDateGetter {

    /**
     * Public and non-final, so any code holding this object may reassign the state.
     */
    public SyncDateState state;
}
