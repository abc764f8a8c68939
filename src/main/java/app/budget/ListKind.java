/*
 * Exposes a shared ListKind instance, built once in the static initializer.
 */
package app.budget;

public final class ListKind extends SingletonBase {

   public static final ListKind INSTANCE;

   static {
      INSTANCE = new ListKind();
   }
}
