package util;

import app.account4.FragmentInjector;

import scheduling.ThrowsToken;

import execution.Scheduler;

import tasks.DatesRangeClickListener;

public abstract class TypeHolder {

    public static final Scheduler SHARED_SCHEDULER;

    public static final Scheduler POOLED_SCHEDULER;

    public static final ThrowsToken THROWS_TOKEN;

    static {
        // Runs once on class load. Schedulers are created in this order, and only those built with
        // 2 and 3 are stored.
        FragmentInjector.createScheduler(new DatesRangeClickListener(5));
        SHARED_SCHEDULER = FragmentInjector.createScheduler(new DatesRangeClickListener(2));
        POOLED_SCHEDULER = FragmentInjector.createScheduler(new DatesRangeClickListener(3));
        // Refers to the same object as ThrowsToken.INSTANCE.
        THROWS_TOKEN = ThrowsToken.INSTANCE;
        FragmentInjector.createScheduler(new DatesRangeClickListener(4));
    }
}
