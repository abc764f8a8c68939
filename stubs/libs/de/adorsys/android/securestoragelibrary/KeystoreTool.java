// Stand-in for adorsys Secure Storage (not served by the registry). There is no Android keystore
// here: a value is only Base64-encoded, which keeps it out of plain sight and no more.
package de.adorsys.android.securestoragelibrary;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class KeystoreTool {
    private KeystoreTool() {}

    public static String encryptMessage(String plain) {
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decryptMessage(String encrypted) throws SecureStorageException {
        try {
            return new String(Base64.decode(encrypted, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new SecureStorageException("Not a stored value: " + e.getMessage());
        }
    }
}
