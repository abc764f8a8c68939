/*
 * A singleton State2 whose one behaviour is reporting tag 6.
 */
package additionalinfo.messages;

public final class FailedState extends State2 {

    public static final FailedState INSTANCE = new FailedState();

    @Override
    public final int getTag() {
        return 6;
    }
}
