/*
 * Holds two stored operands and chooses its behaviour by kind. Kind 0 wraps the input in a
 * TimedValue with Scheduler.toNanos of the stored unit and that unit. Kind 1 applies a stored
 * BiFunction to the stored first operand and the input. Kind 2 maps the input to a SingleSource
 * and puts it in a CaseHolder with a new kind-1 function. Any other kind passes an Observable
 * through a selector and observes the result on a scheduler.
 */
package dispatch;

import operators.CaseHolder;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import reactive.Scheduler;
import io.reactivex.SingleSource;

import util.TimedValue;

import functions2.BiFunction;
import functions2.Function5;

public final class MappingFunction implements Function5 {
    public final int kind;
    public final Object second;
    public final Object first;

    public MappingFunction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.second = obj;
        this.first = obj2;
    }

    @Override // functions2.Function5
    public final Object apply(Object obj) {
        int i = this.kind;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i) {
            case 0:
                Scheduler scheduler = (Scheduler) obj3;
                TimeUnit timeUnit = (TimeUnit) obj2;
                // getClass throws NullPointerException for a null scheduler, even though toNanos
                // is called statically.
                scheduler.getClass();
                return new TimedValue(obj, Scheduler.toNanos(timeUnit), timeUnit);
            case 1:
                return ((BiFunction) obj2).apply(obj3, obj);
            case 2:
                Object apply = ((Function5) obj3).apply(obj);
                Functions.requireNonNull(apply, "The mapper returned a null ObservableSource");
                // The new kind-1 function stores the original input as its first operand, so the
                // BiFunction is later called with that input first.
                return new CaseHolder((SingleSource) apply, new MappingFunction(1, (BiFunction) obj2, obj), 3);
            default:
                Object apply2 = ((Function5) obj2).apply((Observable) obj);
                Functions.requireNonNull(apply2, "The selector returned a null ObservableSource");
                return Observable.wrap((SingleSource) apply2).observeOn((Scheduler) obj3);
        }
    }
}
