/*
 * Loading state carrying one flag and compared by value. equals and hashCode use only isLoading,
 * so new DisplayLoading(true) equals any other DisplayLoading(true), and toString prints
 * DisplayLoading(isLoading=true).
 */
package app.loading;

public final class DisplayLoading extends LoadingState {
    public final boolean isLoading;

    public DisplayLoading(boolean isLoading) {
        super();
        this.isLoading = isLoading;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplayLoading)) {
            return false;
        }
        return isLoading == ((DisplayLoading) obj).isLoading;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.isLoading);
    }

    @Override
    public String toString() {
        return "DisplayLoading(isLoading=" + this.isLoading + ")";
    }
}
