/*
 * A singleton State2 reporting tag 5, the same tag SyncState reports.
 */
package additionalinfo.messages;

public final class IdleState extends State2 {

    public static final IdleState INSTANCE = new IdleState();

    @Override
    public final int getTag() {
        return 5;
    }
}
