/*
 * Delivers intents within the process to receivers registered by IntentFilter, without using the
 * system broadcast mechanism. Each registration is indexed twice, per receiver in mReceivers and
 * per action in mActions, and both maps point at the same ReceiverRecord objects. sendBroadcast
 * matches an intent against the records for its action, queues the matches with the intent in
 * mPendingBroadcasts and signals mHandler, which is built on the main looper. Every method that
 * touches the maps locks on mReceivers, so registration, removal and matching never interleave.
 */
package app.broadcast3;

import app.network.ApiResponseHolder;
import app.receiver.MainThreadHandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public final class LocalBroadcastManager {
    /**
     * Created lazily by getInstance; mLock guards only this field.
     */
    public static LocalBroadcastManager mInstance;
    public static final Object mLock = new Object();
    public final Context mAppContext;
    /**
     * Maps an action string to the ReceiverRecords whose filter lists that action. Entries whose
     * list becomes empty are removed on unregister.
     */
    public final HashMap mActions = new HashMap();
    public final MainThreadHandler mHandler;
    /**
     * Matched broadcasts waiting for mHandler; entries are added under the mReceivers lock.
     */
    public final ArrayList mPendingBroadcasts = new ArrayList();
    public final HashMap mReceivers = new HashMap();

    public LocalBroadcastManager(Context context) {
        mAppContext = context;
        mHandler = new MainThreadHandler(this, context.getMainLooper());
    }

    public static LocalBroadcastManager getInstance(Context context) {
        LocalBroadcastManager localbroadcastmanager;
        synchronized (mLock) {
            if (mInstance == null)
                mInstance = new LocalBroadcastManager(context.getApplicationContext());
            localbroadcastmanager = mInstance;
        }
        return localbroadcastmanager;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter intentfilter) {
        synchronized (mReceivers) {
            // One record is created per call, so registering the same receiver twice gives it two
            // records, and both can match the same intent.
            ReceiverRecord receiverRecord = new ReceiverRecord(receiver, intentfilter);
            ArrayList<ReceiverRecord> receivers = (ArrayList) mReceivers.get(receiver);
            if (receivers == null) {
                receivers = new ArrayList<ReceiverRecord>(1);
                mReceivers.put(receiver, receivers);
            }
            receivers.add(receiverRecord);
            // A filter that lists the same action twice adds the record twice to that action's
            // list; the pending flag in sendBroadcast then collects it only once.
            for (int i = 0; i < intentfilter.countActions(); i++) {
                String s = intentfilter.getAction(i);
                ArrayList<ReceiverRecord> arraylist2 = (ArrayList)mActions.get(s);
                if (arraylist2 == null) {
                    arraylist2 = new ArrayList<ReceiverRecord>(1);
                    mActions.put(s, arraylist2);
                }
                arraylist2.add(receiverRecord);
            }
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (mReceivers) {
            ArrayList<ReceiverRecord> arrayList = (ArrayList) mReceivers.remove(receiver);
            // Unregistering a receiver that is not registered does nothing.
            if (arrayList == null)
                return;
            for (int i = -1 + arrayList.size(); i >= 0; i--) {
                ReceiverRecord receiverRecord = (ReceiverRecord)arrayList.get(i);
                receiverRecord.dead = true;
                for (int j = 0; j < receiverRecord.filter.countActions(); j++) {
                    String s = receiverRecord.filter.getAction(j);
                    ArrayList<ReceiverRecord> arraylist2 = (ArrayList)mActions.get(s);
                    if (arraylist2 != null) {
                        // Walking backwards means remove(k) only shifts elements already checked.
                        // Matching by receiver identity removes every record of this receiver for
                        // the action, including records from its other registrations.
                        for (int k = -1 + arraylist2.size(); k >= 0; k--) {
                            ReceiverRecord receiverrecord1 = (ReceiverRecord)arraylist2.get(k);
                            if (receiverrecord1.receiver == receiver) {
                                receiverrecord1.dead = true;
                                arraylist2.remove(k);
                            }
                        }

                        // Drops the emptied list so that sendBroadcast finds no entry rather than
                        // an empty one.
                        if (arraylist2.size() <= 0)
                            mActions.remove(s);
                    }
                }

            }
        }
        return;
    }

    public void sendBroadcast(Intent intent) {
        synchronized (mReceivers) {
            String action = intent.getAction();
            String s = intent.resolveTypeIfNeeded(mAppContext.getContentResolver());
            Uri uri = intent.getData();
            String s1 = intent.getScheme();
            Set set = intent.getCategories();
            boolean flag;
            ArrayList<ReceiverRecord> arrayList;
            // 8 is the intent's debug-log-resolution flag
            if ((intent.getFlags() & 8) != 0)
                flag = true;
            else
                flag = false;
            if (flag) {
                intent.toString();
            }
            // Only the action selects candidates, so an intent whose action no filter lists
            // matches nothing and queues nothing.
            arrayList = (ArrayList)mActions.get(intent.getAction());

            if (arrayList != null) {
                if (flag) {
                    arrayList.toString();
                }
                ArrayList<ReceiverRecord> arrayList1 = null;
                for (int i = 0; i < arrayList.size(); i++) {
                    ReceiverRecord receiverrecord = (ReceiverRecord)arrayList.get(i);
                    if (flag) {
                        Objects.toString(receiverrecord.filter);
                    }
                    // pending marks records already collected in this pass, so a record listed
                    // twice under the action is added once.
                    if (!receiverrecord.pending) {
                        // match returns a negative code on a mismatch; the last argument is only a
                        // log tag.
                        int k = receiverrecord.filter.match(action, s, s1, uri, set, "LocalBroadcastManager");
                        if (k >= 0) {
                            if (flag)
                                Integer.toHexString(k);
                            if (arrayList1 == null)
                                arrayList1 = new ArrayList<ReceiverRecord>();
                            arrayList1.add(receiverrecord);
                            receiverrecord.pending = true;
                        }
                    }
                }

                if (arrayList1 != null) {
                    // Resetting pending before leaving the lock lets the next sendBroadcast match
                    // these records again.
                    for (int j = 0; j < arrayList1.size(); j++)
                        ((ReceiverRecord)arrayList1.get(j)).pending = false;
                    // The queued holder carries the intent together with its matched receivers.
                    mPendingBroadcasts.add(new ApiResponseHolder(3, intent, arrayList1));
                    // At most one message 1 is kept queued. Broadcasts sent before it is handled
                    // add entries to the queue but no extra message.
                    if (!mHandler.hasMessages(1)) {
                        mHandler.sendEmptyMessage(1);
                    }
                    return;
                }
            }
            return;
        }
    }
}
