// Stand-in for adorsys Secure Storage (not served by the registry): the error of a secure
// storage call.
package de.adorsys.android.securestoragelibrary;

public class SecureStorageException extends Exception {
    public SecureStorageException(String message) {
        super(message);
    }
}
