/*
 * Exposes a shared NoneKind instance, built once in the static initializer.
 */
package app.budget;

public final class NoneKind extends SingletonBase {

   public static final NoneKind INSTANCE;

   static {
      INSTANCE = new NoneKind();
   }
}
