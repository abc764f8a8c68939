package app.invite;

public final class InviteContact implements Comparable {
    public String name;
    public String email;
    public String displayName;
    /** The phone contact's photo (its URI as text), or "" without one. */
    public String photo;
    public boolean invited;

    /**
     * Orders by name, then by email, ignoring case; both fields must be non-null.
     */
    @Override
    public final int compareTo(Object obj) {
        InviteContact inviteContact = (InviteContact) obj;
        int i = this.name.toLowerCase().compareTo(inviteContact.name.toLowerCase());
        return i == 0 ? this.email.toLowerCase().compareTo(inviteContact.email.toLowerCase()) : i;
    }
}
