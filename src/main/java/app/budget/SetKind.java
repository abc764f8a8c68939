/*
 * Exposes a shared SetKind instance, built once in the static initializer.
 */
package app.budget;

public final class SetKind extends SingletonBase {

   public static final SetKind INSTANCE;

   static {
      INSTANCE = new SetKind();
   }
}
