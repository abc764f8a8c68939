/*
 * One shared logger for the whole app. Each method maps to an android.util.Log priority and
 * formats its message with String.format when arguments are given. It adds a throwable's stack
 * trace when one is passed and writes a single Log.println entry under a tag held in the object.
 * The tag is shared state: setTag or tag changes it for every later call from any caller, and null
 * restores the default.
 */
package logging

import android.util.Log

/**
 * The app's logger. Callers reach it as AppLogger itself or through its instance, tree, logger
 * and logTree handles; every level writes to android.util.Log under the current tag.
 */
object AppLogger {

    /**
     * These fields are aliases of the object itself, exposed as static fields for Java callers
     * that read them.
     */
    @JvmField val instance: AppLogger = this
    @JvmField val tree: AppLogger = this
    @JvmField val logger: AppLogger = this
    @JvmField val logTree: AppLogger = this

    /**
     * Holds one value for the whole process, and every write reads it.
     */
    private var currentTag: String = "Pelnenex"

    @JvmStatic fun getInstance(): AppLogger = this
    @JvmStatic fun getTree(): AppLogger = this
    @JvmStatic fun getLogger(): AppLogger = this

    @JvmStatic fun setTag(tag: String?) { currentTag = tag ?: "Pelnenex" }
    /**
     * Returns the logger so that a call such as tag("Sync").d(...) chains; the tag stays set
     * afterwards.
     */
    @JvmStatic fun tag(tag: String?): AppLogger { setTag(tag); return this }

    /**
     * A null message gives empty text. With no args the message is kept as it is, so a lone % is
     * not parsed. A format error, such as "%d" given a string, falls back to the raw message.
     */
    private fun format(message: String?, args: Array<out Any?>): String =
        if (message == null) "" else if (args.isEmpty()) message else try {
            String.format(message, *args)
        } catch (e: Exception) {
            message
        }

    private fun write(priority: Int, t: Throwable?, message: String?, args: Array<out Any?>) {
        val text = format(message, args)
        // With a throwable, the text and the stack trace sit on separate lines; an empty text
        // leaves only the trace.
        val full = if (t == null) text else (if (text.isEmpty()) "" else text + "\n") + Log.getStackTraceString(t)
        Log.println(priority, currentTag, full)
    }

    @JvmStatic fun log(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)
    /**
     * The default message lets Kotlin callers pass only a throwable; Java sees no default without
     * JvmOverloads and must pass every argument.
     */
    @JvmStatic fun log(t: Throwable?, message: String? = null, vararg args: Any?) = write(Log.DEBUG, t, message, args)
    @JvmStatic fun d(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)
    @JvmStatic fun debug(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)
    @JvmStatic fun trace(message: String?, vararg args: Any?) = write(Log.VERBOSE, null, message, args)
    @JvmStatic fun i(message: String?, vararg args: Any?) = write(Log.INFO, null, message, args)
    @JvmStatic fun info(message: String?, vararg args: Any?) = write(Log.INFO, null, message, args)
    @JvmStatic fun logInfo(message: String?, vararg args: Any?) = write(Log.INFO, null, message, args)
    @JvmStatic fun logMessage(message: String?, vararg args: Any?) = write(Log.INFO, null, message, args)
    @JvmStatic fun infoWithThrowable(t: Throwable?) = write(Log.INFO, t, null, emptyArray())
    @JvmStatic fun w(message: String?, vararg args: Any?) = write(Log.WARN, null, message, args)
    @JvmStatic fun warn(message: String?, vararg args: Any?) = write(Log.WARN, null, message, args)
    @JvmStatic fun warn(t: Throwable?, message: String?, vararg args: Any?) = write(Log.WARN, t, message, args)
    @JvmStatic fun warning(message: String?, vararg args: Any?) = write(Log.WARN, null, message, args)
    @JvmStatic fun e(message: String?, vararg args: Any?) = write(Log.ERROR, null, message, args)
    @JvmStatic fun e(t: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, t, message, args)
    @JvmStatic fun error(message: String?, vararg args: Any?) = write(Log.ERROR, null, message, args)
    @JvmStatic fun error(t: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, t, message, args)
    @JvmStatic fun errorWithThrowable(t: Throwable?, message: String? = null, vararg args: Any?) = write(Log.ERROR, t, message, args)
    @JvmStatic fun errorException(t: Throwable?) = write(Log.ERROR, t, null, emptyArray())
    /**
     * Writes the fixed text error at ERROR level, with no throwable.
     */
    @JvmStatic fun logError() = write(Log.ERROR, null, "error", emptyArray())
    @JvmStatic fun logError(t: Throwable?, message: String? = null, vararg args: Any?) = write(Log.ERROR, t, message, args)
    @JvmStatic fun logException(t: Throwable?, message: String? = null, vararg args: Any?) = write(Log.ERROR, t, message, args)
    @JvmStatic fun logThrowable(t: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, t, message, args)
    @JvmStatic fun check(t: Throwable?, message: String?) = write(Log.ERROR, t, message, emptyArray())
}
