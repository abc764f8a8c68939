// Stand-in for adorsys Secure Storage (not served by the registry): values kept encrypted (see
// KeystoreTool) in the app's private "SecurePreferences" preferences.
package de.adorsys.android.securestoragelibrary;

import android.content.Context;

public final class SecurePreferences {
    private SecurePreferences() {}

    public static void setValue(String key, String value) throws SecureStorageException {
        Context context = SecureStorageProvider.context.get();
        if (context == null) {
            throw new SecureStorageException("SecureStorageProvider has not started");
        }
        context.getSharedPreferences("SecurePreferences", Context.MODE_PRIVATE).edit()
                .putString(key, KeystoreTool.encryptMessage(value)).apply();
    }
}
