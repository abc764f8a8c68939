package util;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public abstract class TypeHolder {

    public static final Scheduler SHARED_SCHEDULER;

    public static final Scheduler POOLED_SCHEDULER;

    public static final Scheduler THROWS_TOKEN;

    static {
        // Runs once on class load: RxJava's computation, io and trampoline schedulers.
        SHARED_SCHEDULER = Schedulers.computation();
        POOLED_SCHEDULER = Schedulers.io();
        // Refers to the same object as Schedulers.trampoline().
        THROWS_TOKEN = Schedulers.trampoline();
    }
}
