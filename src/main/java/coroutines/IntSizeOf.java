/*
 * Counts the non-static fields a class declares together with all its superclasses, falling back
 * to a given default if counting throws. The static initializer sets FLAG to 0, runs the count
 * once for Throwable, and reads MainLoaderHolder.VALUE and LockHolder.INSTANCE so that those
 * classes load and run their static setup.
 */
package coroutines;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.JvmClassMappingKt;

public abstract class IntSizeOf {
    public static final int FLAG;

    /**
     * Any throwable from the count becomes a failed Result, and a failure returns defaultValue
     * instead; for example, a class with two instance fields that extends Object gives 2.
     */
    public static final int instanceFieldCount(Class<?> cls, int defaultValue) {
        Object obj;
        JvmClassMappingKt.getKotlinClass(cls);
        try {
            Result.Companion companion = Result.Companion;
            obj = Result.constructor_impl(Integer.valueOf(countInstanceFields(cls)));
        } catch (Throwable th) {
            Result.Companion companion3 = Result.Companion;
            obj = Result.constructor_impl(ResultKt.createFailure(th));
        }
        Integer defaultValue2 = defaultValue;
        if (Result.isFailure_impl(obj)) {
            obj = defaultValue2;
        }
        return ((Number) obj).intValue();
    }

    private static int countInstanceFields(Class<?> cls) {
        int i = 0;
        do {
            Field[] declaredFields = cls.getDeclaredFields();
            int length = declaredFields.length;
            int i2 = 0;
            for (int i3 = 0; i3 < length; i3++) {
                if (!Modifier.isStatic(declaredFields[i3].getModifiers())) {
                    i2++;
                }
            }
            i += i2;
            cls = cls.getSuperclass();
        } while (cls != null);
        return i;
    }

    static {
        FLAG = 0;
        instanceFieldCount(Throwable.class, -1);
        try {
            int i = MainLoaderHolder.VALUE;
            LockHolder lockHolder = LockHolder.INSTANCE;
        } catch (Throwable th2) {
            LockHolder lockHolder2 = LockHolder.INSTANCE;
        }
    }
}
