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
    public final int compareTo(Object other) {
        InviteContact contact = (InviteContact) other;
        int byName = this.name.toLowerCase().compareTo(contact.name.toLowerCase());
        return byName == 0 ? this.email.toLowerCase().compareTo(contact.email.toLowerCase()) : byName;
    }
}
