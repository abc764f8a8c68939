/*
 * Keeps the executor, callback, asset path and target file for loading an asset, and picks a
 * version-specific byte array as key from the running SDK level. open returns a stream over an
 * uncompressed asset or reports compressed ones through the callback. postCallback hands result
 * delivery to the executor as a task.
 */
package app.storage;

import app.callbacks.ExecuteTask;
import app.concurrent.TaskExecutor;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetLoader {
    public final byte[] key;
    public final Executor executor;
    public final LoaderCallback callback;
    public boolean compressed = false;
    public final String assetPath;
    public byte[] bytes;
    public IndexEntry[] entries;
    public final File file;

    public AssetLoader(AssetManager assetManager, TaskExecutor ioExecutor, LoaderCallback callback, String assetPath, File file) {
        this.executor = ioExecutor;
        this.callback = callback;
        this.assetPath = assetPath;
        this.file = file;
        byte[] keyiv = null;
        // Levels 31 and above share one array; below 24 no case matches and key stays null.
        if (Build.VERSION.SDK_INT >= 31) {
            keyiv = VersionBytes.API_31;
        } else {
            // Example: SDK 29 falls into the 28 to 30 group and gets API_28, while SDK 25 gets
            // API_24.
            switch (Build.VERSION.SDK_INT) {
                case 24:
                case 25:
                    keyiv = VersionBytes.API_24;
                    break;
                case 26:
                    keyiv = VersionBytes.API_26;
                    break;
                case 27:
                    keyiv = VersionBytes.API_27;
                    break;
                case 28:
                case 29:
                case 30:
                    keyiv = VersionBytes.API_28;
                    break;
            }
        }
        this.key = keyiv;
    }

    public final FileInputStream open(AssetManager assetManager, String path) throws IOException {
        try {
            // openFd works only for assets stored uncompressed in the package; compressed ones
            // raise FileNotFoundException.
            return assetManager.openFd(path).createInputStream();
        } catch (FileNotFoundException e) {
            // Only the compressed case calls onError; any other FileNotFoundException returns null
            // without notice, and other IOExceptions propagate.
            if (e.getMessage() != null && e.getMessage().contains("compressed")) {
                this.callback.onError();
            }
            return null;
        }
    }

    public final void postCallback(int number, Serializable data) {
        // The task wraps this loader, the number, a constant 2 and the data.
        executor.execute(new ExecuteTask(this, number, 2, data));
    }

}
