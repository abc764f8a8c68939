/*
 * Watches one path for MOVED_TO events and passes each event's path to every Function1 in
 * listeners, in list order. The listener list is a CopyOnWriteArrayList, so listeners can be added
 * or removed while onEvent is iterating without disturbing that pass.
 */
package datastore;

import android.os.FileObserver;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

public final class FileWatcher extends FileObserver {
    public static final LinkedHashMap registry = new LinkedHashMap();
    public final CopyOnWriteArrayList listeners;
    public static final Object lock = new Object();

    public FileWatcher(String path) {
        super(path, FileObserver.MOVED_TO);
        this.listeners = new CopyOnWriteArrayList();
    }

    @Override
    public final void onEvent(int event, String path) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((Function1) it.next()).invoke(path);
        }
    }
}
