package app.helpers

import android.util.Log
import timber.log.Timber

/**
 * In mode 1 every call is forwarded to each planted tree (Timber.forest()). Any other mode writes through S at a
 * fixed priority. While planted it must not be in mode 1, or each call would reach
 * itself again.
 */
class DelegatingLogTree @JvmOverloads constructor(var mode: Int = 1) : Timber.Tree() {
  /**
   * Priorities per method: i INFO, d DEBUG, w WARN, v VERBOSE, e ERROR.
   */
  override fun i(s: String?, vararg os: Any?) {
    when (mode) {
      1 -> for (ts in Timber.forest()) {
        ts.i(s, *os)
      }
      else -> log(Log.INFO, s, *os)
    }
  }

  override fun i(tr: Throwable?) {
    when (mode) {
      1 -> for (ts in Timber.forest()) {
        ts.i(tr)
      }
      else -> log(Log.INFO, tr, "Exception")
    }
  }

  override fun d(s: String?, vararg os: Any?) {
    when (mode) {
      1 -> for (ts in Timber.forest()) {
        ts.d(s, *os)
      }
      else -> log(Log.DEBUG, s, *os)
    }
  }

  override fun w(s: String?, vararg os: Any?) {
    when (mode) {
      1 -> for (ts in Timber.forest()) {
        ts.w(s, *os)
      }
      else -> log(Log.WARN, s, *os)
    }

  }

  override fun v(s: String?, vararg os: Any?) {
    when (mode) {
      1 -> for (ts in Timber.forest()) {
        ts.v(s, *os)
      }
      else -> log(Log.VERBOSE, s, *os)
    }
  }

  override fun e(s: String?, vararg os: Any?) {
    when (mode) {
      1 -> for (ts in Timber.forest()) {
        ts.e(s, *os)
      }
      else -> log(Log.ERROR, s, *os)
    }
  }

  override fun w(tr: Throwable?, s: String?, vararg os: Any?) {
    when (mode) {
      1 -> for (ts in Timber.forest()) {
        ts.w(tr, s, *os)
      }
      else -> log(Log.WARN, tr, s, *os)
    }
  }

  /**
   * Only the exception is logged here; the message is null.
   */
  override fun e(e: Throwable?) {
    when (mode) {
      1 -> for (ts in Timber.forest()) {
        ts.e(e)
      }
      else -> log(Log.ERROR, e, null)
    }
  }

  override fun e(t: Throwable?, s: String?, vararg os: Any?) {
    when (mode) {
      1 -> for (ts in Timber.forest()) {
        ts.e(t, s, *os)
      }
      else -> log(Log.ERROR, t, s, *os)
    }
  }

  /**
   * Sets the tag on every planted tree, whatever the mode.
   */
  fun setTag(tag: String) {
    Timber.tag(tag)
  }

  /** Where a tree not in mode 1 writes: Android's log, under the tag set last. */
  override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    Log.println(priority, tag ?: "Pelnenex", message)
  }
}
