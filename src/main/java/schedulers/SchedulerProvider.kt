package schedulers

import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The app's Rx schedulers: the main thread for what the screens show, IO for requests, and the
 * looper of the calling thread (the event polling registers on it). The DI root hands an instance
 * to the presenters that take one.
 */
open class SchedulerProvider {

    companion object {
        @JvmStatic
        fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

        @JvmStatic
        fun get(): Scheduler = AndroidSchedulers.mainThread()

        @JvmStatic
        fun ioScheduler(): Scheduler = Schedulers.io()

        @JvmStatic
        fun getLooperScheduler(): Scheduler = AndroidSchedulers.from(Looper.myLooper() ?: Looper.getMainLooper())
    }
}
