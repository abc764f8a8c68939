/*
 * Immutable value holding one count, size; equality, hashing and the text form are all derived
 * from that count alone.
 */
package app.accounts2;


public final class NewAccounts extends AccountsBase {
    public final int size;

    public NewAccounts(int size) {
        this.size = size;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        if (!(other instanceof NewAccounts)) {
            return false;
        }
        return this.size == ((NewAccounts) other).size;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.size);
    }

    @Override
    public final String toString() {
        return "NewAccounts(size=" + this.size + ")";
    }
}
