/*
 * Adapts a Kotlin Function1 to Consumer2, so accept passes its argument straight to the stored
 * function. The type code is stored at construction and checked in accept. Every branch, including
 * default, makes the same invoke call, so the outcome is the same for any type value.
 */
package app.drarotia;

import functions2.Consumer2;

import kotlin.jvm.functions.Function1;

public final class FunctionConsumer implements Consumer2 {
    /**
     * Read only by the switch in accept. Values 0 to 28 have their own case, and all other values
     * fall to default.
     */
    public final int type;
    /**
     * Called once per accept with the consumed object. A null function throws NullPointerException
     * on the first accept.
     */
    public final Function1 function;

    public FunctionConsumer(int type, Function1 function) {
        this.type = type;
        this.function = function;
    }


    @Override
    public final void accept(Object t) {
        // For example, type 7 reaches function.invoke(t) through case 7 and type 99 reaches the
        // same call through default. Any value returned by invoke is discarded.
        switch (this.type) {
            case 0:
                function.invoke(t);
                break;
            case 1:
                function.invoke(t);
                break;
            case 2:
                function.invoke(t);
                break;
            case 3:
                function.invoke(t);
                break;
            case 4:
                function.invoke(t);
                break;
            case 5:
                function.invoke(t);
                break;
            case 6:
                function.invoke(t);
                break;
            case 7:
                function.invoke(t);
                break;
            case 8:
                function.invoke(t);
                break;
            case 9:
                function.invoke(t);
                break;
            case 10:
                function.invoke(t);
                break;
            case 11:
                function.invoke(t);
                break;
            case 12:
                function.invoke(t);
                break;
            case 13:
                function.invoke(t);
                break;
            case 14:
                function.invoke(t);
                break;
            case 15:
                function.invoke(t);
                break;
            case 16:
                function.invoke(t);
                break;
            case 17:
                function.invoke(t);
                break;
            case 18:
                function.invoke(t);
                break;
            case 19:
                function.invoke(t);
                break;
            case 20:
                function.invoke(t);
                break;
            case 21:
                function.invoke(t);
                break;
            case 22:
                function.invoke(t);
                break;
            case 23:
                function.invoke(t);
                break;
            case 24:
                function.invoke(t);
                break;
            case 25:
                function.invoke(t);
                break;
            case 26:
                function.invoke(t);
                break;
            case 27:
                function.invoke(t);
                break;
            case 28:
                function.invoke(t);
                break;
            default:
                function.invoke(t);
                break;
        }
    }
}
