// Stand-in for PaperParcel (not served by the registry): a Parcelable that writes itself through
// the static writeToParcel(object, dest, flags) of the PaperParcel<Name> class in its package.
package paperparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public interface PaperParcelable extends Parcelable {
    @Override
    default int describeContents() {
        return 0;
    }

    @Override
    default void writeToParcel(Parcel dest, int flags) {
        Class<?> type = getClass();
        String name = type.getName();
        int dot = name.lastIndexOf('.');
        String helper = name.substring(0, dot + 1) + "PaperParcel" + name.substring(dot + 1).replace('$', '_');
        try {
            Method write = Class.forName(helper, true, type.getClassLoader())
                    .getMethod("writeToParcel", type, Parcel.class, int.class);
            write.invoke(null, this, dest, flags);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Unable to write " + name, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No " + helper + ".writeToParcel for " + name, e);
        }
    }
}
