/*
 * Exposes a shared MapKind instance, built once in the static initializer.
 */
package app.budget;

public final class MapKind extends SingletonBase {

   public static final MapKind INSTANCE;

   static {
      INSTANCE = new MapKind();
   }
}
