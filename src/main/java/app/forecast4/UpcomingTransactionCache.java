/*
 * Keeps upcoming transactions grouped by a String key in one HashMap and answers lookups over it.
 * merge appends incoming groups onto the existing lists. findById scans every group in map order.
 * filterByKey returns either the whole map or a new one-entry map. The lists it returns are the
 * cached lists themselves, so changes made through a result show up in the cache.
 */
package app.forecast4;

import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class UpcomingTransactionCache {

    public final HashMap<String, ArrayList<UpcomingTransaction>> transactionsByGroup = new HashMap<>();
    public final UpcomingApiHolder service;
    public Long lastRefreshTime = null;

    public UpcomingTransactionCache(final UpcomingApiHolder upcomingApiHolder) {
        this.service = upcomingApiHolder;
    }

    /**
     * Returns the first transaction whose id matches by Objects.equals, so a null transactionId
     * matches a transaction with a null id; returns null when nothing matches. Groups are visited
     * in HashMap order, so with duplicate ids which one wins is not fixed.
     */
    public final UpcomingTransaction findById(final String transactionId) {
        for (final Object objects : transactionsByGroup.values()) {
            final List objectList = (ArrayList) objects;
            for (final Object object : objectList) {
                final UpcomingTransaction upcomingTransaction = (UpcomingTransaction) object;
                if (Objects.equals(upcomingTransaction.getId(), transactionId)) {
                    return upcomingTransaction;
                }
            }
        }
        return null;
    }

    /**
     * Empty incoming groups are skipped, so merge never adds a key holding an empty list.
     * Duplicates are not filtered. Example: cache "A" to [t1], incoming "A" to [t2] and "B" to [],
     * gives "A" to [t1, t2] and no "B"; merging the same map twice doubles each list.
     */
    public final void merge(final HashMap map) {
        for (Map.Entry next : (Set<Map.Entry>) map.entrySet()) {
            final Collection collection = (ArrayList) next.getValue();
            if (collection.isEmpty()) {
                continue;
            }
            String str = (String) next.getKey();
            final HashMap hashMap = this.transactionsByGroup;
            ArrayList arrayList = (ArrayList) hashMap.get(str);
            if (arrayList == null) {
                arrayList = new ArrayList();
                hashMap.put(str, arrayList);
            }
            arrayList.addAll((Collection) next.getValue());
        }
    }

    public final HashMap filterByKey(final String key) {
        final HashMap hashMap = this.transactionsByGroup;
        // A null key means no filtering: the live cache map itself is returned, not a copy.
        if (key == null) {
            return hashMap;
        }
        final HashMap hashMap2 = new HashMap();
        final List list = (ArrayList) hashMap.get(key);
        // An unknown key yields an empty map rather than null.
        if (list != null) {
            hashMap2.put(key, list);
        }
        return hashMap2;
    }
}
