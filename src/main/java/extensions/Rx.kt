package extensions

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import scheduling.Scheduler

/** Subscribes on the io pool and delivers on the main thread that the app's scheduler gives. */
fun <T> Observable<T>.applySchedulers(scheduler: Scheduler): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(scheduler.mainThread())
