// Stand-in for a Firebase Crashlytics internal class (not served by the registry): a plain
// crash-report stand-in that keeps the session's custom keys and rollouts.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserMetadata {
    private String sessionId;
    private final Map<String, String> customKeys = new HashMap<>();
    private final List<RolloutAssignment> rollouts = new ArrayList<>();

    /** Keeps the keys and rollouts of a session. */
    public static void Code(UserMetadata metadata, String sessionId, Map<String, String> keys,
            List<RolloutAssignment> rollouts) {
        synchronized (metadata) {
            metadata.sessionId = sessionId;
            metadata.customKeys.putAll(keys);
            V(metadata, rollouts);
        }
    }

    /** Replaces the rollouts. */
    public static void V(UserMetadata metadata, List<RolloutAssignment> rollouts) {
        synchronized (metadata) {
            metadata.rollouts.clear();
            metadata.rollouts.addAll(rollouts);
        }
    }
}
