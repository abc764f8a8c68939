// Stand-in for adorsys Secure Storage (not served by the registry): the provider that the
// manifest declares so that the storage knows the app's context before any call.
package de.adorsys.android.securestoragelibrary;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.lang.ref.WeakReference;

public class SecureStorageProvider extends ContentProvider {
    public static WeakReference<Context> context = new WeakReference<>(null);

    @Override
    public boolean onCreate() {
        context = new WeakReference<>(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
