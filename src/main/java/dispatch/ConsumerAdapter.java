/*
 * Turns callbacks into Notification objects for one downstream consumer. With type 1, accept wraps
 * a Throwable as an error notification; any other type wraps a non-null value as a value
 * notification. run sends the completion notification. apply forwards its second argument
 * downstream and returns the first unchanged.
 */
package dispatch;

import io.reactivex.Notification;
import reactive.Signal;

import functions2.Action2;
import functions2.BiFunction;
import functions2.Consumer2;

public final class ConsumerAdapter implements Action2, Consumer2, BiFunction {
    public final int type;
    public final Consumer2 downstream;

    public ConsumerAdapter(Consumer2 consumer2, int i) {
        this.type = i;
        this.downstream = consumer2;
    }

    @Override // functions2.Consumer2
    public final void accept(Object obj) {
        int i = this.type;
        Consumer2 consumer2 = this.downstream;
        switch (i) {
            case 1:
                consumer2.accept(Notification.createOnError((Throwable) obj));
                return;
            default:
                // A null value throws here and never reaches downstream.
                if (obj != null) {
                    consumer2.accept(new Notification(obj));
                    return;
                }
                throw new NullPointerException("value is null");
        }
    }

    @Override // functions2.BiFunction
    public final Object apply(Object obj, Object obj2) {
        // A second argument that is not a Signal throws ClassCastException before downstream is
        // called.
        Signal signal = (Signal) obj2;
        this.downstream.accept(signal);
        return obj;
    }

    @Override // functions2.Action2
    public final void run() {
        Notification notification = Notification.COMPLETE;
        this.downstream.accept(notification);
    }
}
