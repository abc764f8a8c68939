package app.helpers

import android.util.Log
import zj.do_
import zj.if__2

/**
 * In mode 1 every call is forwarded to each tree in if__2.I. Any other mode writes through S at a
 * fixed priority. While planted in if__2.I it must not be in mode 1, or each call would reach
 * itself again.
 */
class DelegatingLogTree @JvmOverloads constructor(var mode: Int = 1) : do_() {
  /**
   * Priorities per method: B INFO, Code DEBUG, D WARN, F VERBOSE, I ERROR, L WARN, V and Z ERROR.
   */
  override fun B(s: String, vararg os: Any) {
    when (mode) {
      1 -> for (ts in if__2.I) {
        ts.B(s, *os)
      }
      else -> S(Log.INFO, null, s, *os)
    }
  }

  override fun C(tr: Throwable, vararg os: Any) {
    when (mode) {
      1 -> for (ts in if__2.I) {
        ts.C(tr, *os)
      }
      else -> S(Log.INFO, tr, "Exception", *os)
    }
  }

  override fun Code(s: String, vararg os: Any) {
    when (mode) {
      1 -> for (ts in if__2.I) {
        ts.Code(s, *os)
      }
      else -> S(Log.DEBUG, null, s, *os)
    }
  }

  override fun D(s: String, vararg os: Any) {
    when (mode) {
      1 -> for (ts in if__2.I) {
        ts.D(s, *os)
      }
      else -> S(Log.WARN, null, s, *os)
    }

  }

  override fun F(s: String, vararg os: Any) {
    when (mode) {
      1 -> for (ts in if__2.I) {
        ts.F(s, *os)
      }
      else -> S(Log.VERBOSE, null, s, *os)
    }
  }

  override fun I(s: String, vararg os: Any) {
    when (mode) {
      1 -> for (ts in if__2.I) {
        ts.I(s, *os)
      }
      else -> S(Log.ERROR, null, s, *os)
    }
  }

  override fun L(tr: Throwable, s: String, vararg os: Any) {
    when (mode) {
      1 -> for (ts in if__2.I) {
        ts.L(tr, s, *os)
      }
      else -> S(Log.WARN, tr, s, *os)
    }
  }

  /**
   * Only the exception is logged here; the message is null.
   */
  override fun V(e: Exception) {
    when (mode) {
      1 -> for (ts in if__2.I) {
        ts.V(e)
      }
      else -> S(Log.ERROR, e, null)
    }
  }

  override fun Z(t: Throwable, s: String, vararg os: Any) {
    when (mode) {
      1 -> for (ts in if__2.I) {
        ts.Z(t, s, *os)
      }
      else -> S(Log.ERROR, t, s, *os)
    }
  }

  /**
   * Sets the tag on every planted tree, whatever the mode.
   */
  fun setTag(tag: String) {
    for (ts in if__2.I) {
      ts.Code.set(tag)
    }
  }
}
