// Stand-in for PaperParcel (not served by the registry): marks a class whose Parcelable code is
// the PaperParcel<Name> class beside it (written by hand in this app).
package paperparcel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface PaperParcel {
}
