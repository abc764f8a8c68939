/*
 * Stateless singleton whose tag is always 1; use INSTANCE.
 */
package app.settings2;

public final class TagOneProvider implements TagProvider {
    public static final TagOneProvider INSTANCE = new TagOneProvider();
    @Override
    public int getTag() {
        return 1;
    }
}
