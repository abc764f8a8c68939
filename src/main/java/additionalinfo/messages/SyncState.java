/*
 * A singleton State2 reporting tag 5, the same tag IdleState reports.
 */
package additionalinfo.messages;

public final class SyncState extends State2 {

    public static final SyncState INSTANCE = new SyncState();

    @Override
    public final int getTag() {
        return 5;
    }
}
