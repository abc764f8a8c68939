/*
 * Stateless singleton like TagOneProvider, whose tag is always 2.
 */
package app.settings2;

public final class TagTwoProvider implements TagProvider {
    public static final TagTwoProvider INSTANCE = new TagTwoProvider();
    @Override
    public int getTag() {
        return 2;
    }
}
