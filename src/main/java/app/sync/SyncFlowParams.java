/*
 * Immutable value of five presence flags with field-wise equality and a matching hash. Its
 * toString label reads SyncFlowParamsError, not the class name.
 */
package app.sync;

public final class SyncFlowParams extends ParamsBase {
    public final boolean hasCredentials;
    public final boolean hasProviderId;
    public final boolean hasKeyId;
    public final boolean hasConnectionId;
    public final boolean hasChannelDefinitionId;

    /**
     * Every combination of flags is accepted; nothing is validated.
     */
    public SyncFlowParams(boolean hasCredentials, boolean hasProviderId,
                          boolean hasKeyId, boolean hasConnectionId,
                          boolean hasChannelDefinitionId) {
        this.hasCredentials = hasCredentials;
        this.hasProviderId = hasProviderId;
        this.hasKeyId = hasKeyId;
        this.hasConnectionId = hasConnectionId;
        this.hasChannelDefinitionId = hasChannelDefinitionId;
    }

    /**
     * The class is final, so the instanceof test accepts only SyncFlowParams itself and rejects
     * null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SyncFlowParams)) return false;

        SyncFlowParams that = (SyncFlowParams) o;

        if (hasCredentials != that.hasCredentials) return false;
        if (hasProviderId != that.hasProviderId) return false;
        if (hasKeyId != that.hasKeyId) return false;
        if (hasConnectionId != that.hasConnectionId) return false;
        return hasChannelDefinitionId == that.hasChannelDefinitionId;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, folded with multiplier 31 in
        // field order; all five false gives 1180475285, which fits in an int without wrapping.
        int result = Boolean.hashCode(hasCredentials);
        result = 31 * result + Boolean.hashCode(hasProviderId);
        result = 31 * result + Boolean.hashCode(hasKeyId);
        result = 31 * result + Boolean.hashCode(hasConnectionId);
        result = 31 * result + Boolean.hashCode(hasChannelDefinitionId);
        return result;
    }

    /**
     * Log text carries the SyncFlowParamsError label, so search logs for that name, not the class
     * name.
     */
    @Override
    public String toString() {
        return "SyncFlowParamsError(" +
                "hasCredentials=" + hasCredentials +
                ", hasProviderId=" + hasProviderId +
                ", hasKeyId=" + hasKeyId +
                ", hasConnectionId=" + hasConnectionId +
                ", hasChannelDefinitionId=" + hasChannelDefinitionId +
                ")";
    }
}
