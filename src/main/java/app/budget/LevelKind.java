/*
 * Five fixed ConfigBase instances. None of the shown classes override equals, so code can tell
 * them apart only by reference.
 */
package app.budget;

public final class LevelKind extends ConfigBase {
   public static final LevelKind ONE = new LevelKind();
   public static final LevelKind TWO = new LevelKind();
   public static final LevelKind THREE = new LevelKind();
   public static final LevelKind FOUR = new LevelKind();
   public static final LevelKind FIVE = new LevelKind();
}
