/*
 * Adapter that lets one Kotlin Function1 serve as both the case_ and the final_ interface. accept
 * hands the object straight to the function and drops its result, whatever kind holds. apply uses
 * kind to choose a mapping call on Api: kind 0 selects invokeSignInMapper, every other value
 * selects invokeSessionIdMapper, and apply returns that call's result.
 */
package app.callbacks2;

import com.pelnenex.api.v2.Api;

import kotlin.jvm.functions.Function1;

import functions2.case_;
import functions2.final_;

public final class ApiConsumerFunction implements case_, final_ {

    public final int kind;

    public final Function1 function;

    public ApiConsumerFunction(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void accept(Object obj) {
        int kind = this.kind;
        Function1 function = this.function;
        // Every case, default included, makes the same invoke, so kind has no effect on accept.
        switch (kind) {
            case 0:
                function.invoke(obj);
                return;
            case 1:
                function.invoke(obj);
                return;
            case 2:
                function.invoke(obj);
                return;
            case 3:
                function.invoke(obj);
                return;
            case 4:
                function.invoke(obj);
                return;
            case 5:
                function.invoke(obj);
                return;
            case 6:
                function.invoke(obj);
                return;
            case 7:
                function.invoke(obj);
                return;
            case 8:
                function.invoke(obj);
                return;
            default:
                function.invoke(obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        int kind = this.kind;
        Function1 function = this.function;
        // For example, kind 3 falls to default and goes through invokeSessionIdMapper.
        switch (kind) {
            case 0:
                return Api.invokeSignInMapper(obj, function);
            default:
                return Api.invokeSessionIdMapper(obj, function);
        }
    }
}
