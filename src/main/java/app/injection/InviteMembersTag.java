package app.injection;

// Marker type that only selects a constructor overload; always passed as null.
public abstract class InviteMembersTag {
}
