/*
 * An event carrying one AccountListUpdateEventErrorType. Two events are equal when they carry the
 * same type, including when both are null.
 */
package app.event;

import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEventErrorType;

public final class ErrorEvent extends EventBase {

    public final AccountListUpdateEventErrorType errorType;

    public ErrorEvent(AccountListUpdateEventErrorType errorType) {
        this.errorType = errorType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ErrorEvent)) {
            return false;
        }
        ErrorEvent other = (ErrorEvent) o;
        // Enum constants are singletons, so comparing references is enough.
        return errorType == other.errorType;
    }

    @Override
    public final int hashCode() {
        AccountListUpdateEventErrorType type = errorType;
        // A null type hashes to 0, consistent with equals treating two nulls as equal.
        return type == null ? 0 : type.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(errorType=" + errorType + ")";
    }
}
