// Stand-in for a Firebase Crashlytics internal class (not served by the registry): a feature
// rollout that a crash report names.
package com.google.firebase.crashlytics.internal.metadata;

public class RolloutAssignment {
}
