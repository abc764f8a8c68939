/*
 * Writes an enum constant to a Parcel by its name and reads it back with Enum.valueOf on the
 * stored class. test reports whether a value is an instance of that class.
 */
package dispatch;

import android.os.Parcel;

import java.io.Serializable;

import functions2.Filter;

public final class EnumParcelSerializer implements Filter {
    public final Class enumClass;

    public EnumParcelSerializer(Class enumClass) {
        this.enumClass = enumClass;
    }

    public final Object readFrom(Parcel parcel) {
        // A name missing from the enum throws IllegalArgumentException; a null string throws
        // NullPointerException.
        return Enum.valueOf(this.enumClass, parcel.readString());
    }

    public final void writeTo(Serializable serializable, Parcel parcel, int flags) {
        parcel.writeString(((Enum) serializable).name());
    }

    @Override // functions2.Filter
    public final boolean test(Object value) {
        return this.enumClass.isInstance(value);
    }
}
