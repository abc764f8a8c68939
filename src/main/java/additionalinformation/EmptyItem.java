/*
 * A stateless section item with tag 3, shared through INSTANCE.
 */
package additionalinformation;

public final class EmptyItem implements SectionItem {
    public static final EmptyItem INSTANCE = new EmptyItem();

    @Override // basemodels.Tagged
    public final int getTag() {
        return 3;
    }
}
