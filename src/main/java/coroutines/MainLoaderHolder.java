/*
 * Tries once, at class load, to load android.os.Build, turning any throwable into a failed Result
 * so this setup never throws; VALUE is always 0.
 */
package coroutines;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class MainLoaderHolder {
    public static final int VALUE;

    static {
        VALUE = 0;
        Object obj;
        try {
            Result.Companion companion = Result.Companion;
            obj = Result.constructor_impl(Class.forName("android.os.Build"));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            obj = Result.constructor_impl(ResultKt.createFailure(th));
        }
        Result.isSuccess_impl(obj);
    }
}
