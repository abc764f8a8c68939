/*
 * An abstract kotlinx.serialization encoder whose primitive encoders all route to encodeValue,
 * which rejects every value unless a subclass overrides it. Element methods call
 * encodeElementPrefix before writing each value, and beginStructure returns the same instance, so
 * nested objects stream through one encoder with no per-level state. Subclasses must also supply
 * encodeInline, write, encodeNull and the suspend measurement methods for source, trigger, web
 * registration and deletion. The companion object holds static helpers for JSON indenting,
 * resource strings through AppContext, validation, card masking, chunked logging, Bundle filling
 * and view-related callbacks.
 */
package app.tracking.data

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.view.InputEvent
import android.view.animation.Animation
import android.widget.EditText

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

import ads.AdClickTarget
import app.account.CredentialKind
import app.account.label.AlphanumericInputFilter
import app.account.label.AnimationCallback
import com.pelnenex.androlinxo.featurebase.AppContext
import scheduling.Scheduler
import app.logging.LogFormat
import app.logging.Logger2
import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.WebSourceRegistrationRequest
import android.adservices.measurement.WebTriggerRegistrationRequest
import app.lorsadex.AlvoLixViewModel
import app.transactions3.DatesRange
import app.ui.listeners.MultiTextWatcher
import user.UserRepository
import app.user.settings.UserSession
import logging.AppLogger
import androidx.core.content.pm.PackageInfoCompat
import kotlinx.coroutines.CoroutineScope
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder
import compat.ColorResolver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import schedulers.SchedulerProvider
import kotlinx.serialization.SerializationStrategy

import com.pelnenex.androlinxo.featurebase.ui._v2.MainPelnenexActivity
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.domain.provider.ChannelDefinitionCredential
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsAction
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsPer

import java.io.Serializable
import java.text.Normalizer
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import java.util.regex.Pattern

import kotlinx.serialization.SerializationException

import okhttp3.Headers

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class BaseEncoder : Encoder, CompositeEncoder, Scheduler {
    /**
     * Returning true means every property is written even when it still holds its declared default
     * value.
     */
    override fun shouldEncodeElementDefault(descriptor: SerialDescriptor, index: Int): Boolean = true

    /**
     * Nested structures reuse this same instance, and endStructure below does nothing, so
     * structure boundaries leave no mark in the output unless a subclass overrides these methods.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder = this

    override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?
    ) {
        // The prefix is written first in every element method here, so a subclass can record which
        // element the following value belongs to.
        encodeElementPrefix(descriptor, index)
        when {
            // A serializer that itself accepts null receives the value even when it is null.
            // Otherwise a null value goes to encodeNull, which a subclass must implement, and a
            // non-null value goes to the plain serializer.
            serializer.descriptor.isNullable -> encodeSerializableValue(serializer as SerializationStrategy<T?>, value)
            value == null -> encodeNull()
            else -> encodeSerializableValue(serializer, value)
        }
    }

    override fun endStructure(descriptor: SerialDescriptor) {}

    /**
     * Each primitive encoder boxes its value and forwards it to encodeValue, so a subclass
     * overriding that one method handles every primitive kind.
     */
    override fun encodeFloat(value: Float) = encodeValue(value)

    override fun <T> encodeSerializableValue(
        serializer: SerializationStrategy<T>,
        value: T
    ) {
        // The serializer calls back into this encoder's encode and beginStructure methods, so
        // control re-enters this class recursively for each nested value.
        serializer.serialize(this, value)
    }

    override fun encodeChar(value: Char) = encodeValue(value)

    /**
     * An enum is written as its position in the descriptor, not its name. For example, the third
     * constant is encoded as 2, so reordering constants changes the encoded output.
     */
    override fun encodeEnum(
        enumDescriptor: SerialDescriptor,
        index: Int
    ) = encodeValue(index)

    override fun encodeDouble(value: Double) = encodeValue(value)

    override fun encodeInlineElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Encoder {
        encodeElementPrefix(descriptor, index)
        // The returned encoder comes from the subclass's encodeInline and receives the element's
        // own descriptor, not the parent's.
        return encodeInline(descriptor.getElementDescriptor(index))
    }

    override fun encodeByte(value: Byte) = encodeValue(value)

    override fun encodeBoolean(value: Boolean) = encodeValue(value)

    override fun encodeShort(value: Short) = encodeValue(value)

    override fun encodeLongElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Long
    ) {
        encodeElementPrefix(descriptor, index)
        encodeLong(value)
    }

    override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T
    ) {
        encodeElementPrefix(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    override fun encodeStringElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: String
    ) {
        encodeElementPrefix(descriptor, index)
        encodeString(value)
    }

    override fun encodeInt(value: Int) = encodeValue(value)

    override fun encodeLong(value: Long) = encodeValue(value)

    override fun encodeString(value: String) = encodeValue(value)

    /**
     * This default throws, so any primitive reaches a concrete output only when a subclass
     * overrides this method. The message names both the value's class and the encoder's class.
     */
    open fun encodeValue(value: Any) {
        throw SerializationException("Non-serializable ${value::class} is not supported by ${this::class} encoder")
    }

    /**
     * The measurement methods are suspend functions, so they can only be called from a coroutine
     * or another suspend function.
     */
    abstract suspend fun getMeasurementApiStatus(): Any?

    abstract override fun encodeInline(descriptor: SerialDescriptor): Encoder

    abstract suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent)

    abstract suspend fun registerTrigger(trigger: Uri)

    abstract suspend fun registerWebSource(request: WebSourceRegistrationRequest)

    abstract suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest)

    abstract suspend fun deleteRegistrations(deletionRequest: DeletionRequest)

    /**
     * This is called before the value in each element method of this class: long, string, inline,
     * serializable and nullable serializable elements.
     */
    abstract fun encodeElementPrefix(descriptor: SerialDescriptor, index: Int)

    abstract fun write(bytes: ByteArray, offset: Int, length: Int)

    companion object {
        // A single mutable value is shared by every caller in the process. It stays null until
        // something assigns it.
        var token: String? = null

        /**
         * @param in json string
         * @return indented json string or initial string if it is incorrect json
         */
        @JvmStatic
        fun formatJsonIfPossible(`in`: String): String {
            // The result starts as the input. For example, {"a":1} is re-indented as an object,
            // [1,2] as an array, and plain text with neither bracket is returned untouched.
            var out = `in`
            try {
                // Input starting with "[", such as "[{}]", is parsed as an array even when it
                // contains "{".
                if (`in`.contains("{") && !`in`.trimStart().startsWith("[")) {
                    // The toString argument is the indent width, so nested levels are indented by
                    // three spaces.
                    out = JSONObject(`in`).toString(3)
                } else if (`in`.contains("[")) {
                    out = JSONArray(`in`).toString(3)
                }
            } catch (e: JSONException) {
                // Malformed JSON is not an error for callers: the original text comes back
                // unchanged.
                return `in`
            } catch (e: OutOfMemoryError) {
                // When indenting runs out of memory, the placeholder message from LogFormat is
                // returned instead of the text.
                out = LogFormat.OMITTED_OBJECT_MESSAGE
            }

            return out
        }

        @JvmStatic
        fun CatInfo.getNameOrKey(): String? = name.takeUnless { it.isNullOrEmpty() } ?: key

        @JvmStatic
        fun String.parseHexColor(): Int {
            try {
                // The receiver is expected without the leading hash. For example, "FF0000" becomes
                // "#FF0000", which is opaque red. Text that parseColor rejects is logged and
                // yields transparent.
                return Color.parseColor("#$this")
            } catch (e: IllegalArgumentException) {
                val message = "${e.message}\n${e.cause}"
                AppLogger.tree.error(message)
            }
            return Color.TRANSPARENT
        }

        @JvmStatic
        fun getStringRes(resStringId: Int): String {
            // Resources are read from AppContext.get(), so AppContext must already be available
            // when any of these resource helpers run.
            return AppContext.get().getString(resStringId)
        }

        @JvmStatic
        fun getFormattedString(resStringId: Int, vararg args: Any?): String {
            // The extra arguments are spread into getString as format arguments for the resource's
            // placeholders.
            return AppContext.get().getString(resStringId, *args)
        }

        @JvmStatic
        fun getStringArrayRes(resStringId: Int): Array<String> {
            return AppContext.get().resources.getStringArray(resStringId)
        }

        @JvmStatic
        fun getQuantityStringRes(id: Int, quantity: Int): String =
            AppContext.get().resources.getQuantityString(id, quantity, quantity)

        @JvmStatic
        fun Context.isNightMode(): Boolean {
            // Only the night bits of uiMode are compared, so an undefined night setting counts as
            // day.
            return (this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }

        @get:JvmStatic
        val String.isBlankOrNewlineOnly: Boolean
            get() = (trim { it <= ' ' }.isEmpty() || "\n" == this || "\t" == this)

        @JvmStatic
        fun isNetworkAvailable(): Boolean {
            val connectivityManager =
                AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            return connectivityManager != null && connectivityManager.activeNetworkInfo != null &&
                    connectivityManager.activeNetworkInfo!!.isConnectedOrConnecting
        }

        @get:JvmStatic
        val String?.isValidEmail: Boolean
            get() {
                // The pattern accepts only lowercase letters, which is why the trimmed input is
                // lowercased before matching. It is compiled again on every property access.
                val pattern = Pattern.compile(
                    "[a-z0-9!#$%&'*+/=?^_`{|}~-]" +
                            "+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*" +
                            "@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+" +
                            "[a-z0-9](?:[a-z0-9-]*[a-z0-9])?"
                )
                return this != null &&
                        trim { it <= ' ' }.lowercase(Locale.getDefault()).matches(pattern.toRegex()) &&
                        length <= 255
            }

        @JvmStatic
        fun maskCardNumber(number: String): String {

            // first mask it
            var maskedNumber = number
            // len counts the characters beyond twelve. These are the middle ones replaced by X,
            // keeping the first 8 and the last 4.
            val len = maskedNumber.length - 12
            if (maskedNumber.length > 12 && maskedNumber.length > len) {
                // For example, 1234567812345678 has len 4 and becomes 12345678XXXX5678. A string
                // of 12 characters or fewer is not masked at all.
                maskedNumber = maskedNumber.substring(0, 8) + "X".repeat(len) +
                        maskedNumber.substring(maskedNumber.length - 4, maskedNumber.length)
            }

            // now add dashes after every 4 digits
            var formattedNumber = ""
            for (i in maskedNumber.indices) {
                // A dash goes before each position that is a nonzero multiple of 4. For example,
                // 12345678XXXX5678 becomes 1234-5678-XXXX-5678, and an unmasked 123456789 becomes
                // 1234-5678-9.
                if (i > 0 && i % 4 == 0) {
                    formattedNumber = "$formattedNumber-"
                }
                formattedNumber += maskedNumber[i]
            }

            // The formatted text is blank only when the masked text is blank, so an empty input
            // returns an empty string.
            return formattedNumber.ifBlank { maskedNumber }
        }

        @JvmStatic
        fun ChannelDefinitionCredential.toInputType(): CredentialKind {
            // The type strings are compared exactly and case-sensitively. Any value not listed
            // falls to PASSWORD_TEXT, so an unrecognised field is shown as masked text input.
            return when {
                type == "NUMERIC" -> CredentialKind.NUMBER
                type == "TEXT" -> CredentialKind.TEXT
                type == "PWD" -> CredentialKind.PASSWORD_TEXT
                type == "NUMERIC_PWD" -> CredentialKind.PASSWORD_NUMBER
                type == "DATE" -> CredentialKind.DATE
                type == "INFO_MSG" -> CredentialKind.INFO
                else -> CredentialKind.PASSWORD_TEXT
            }
        }

        @JvmStatic
        fun ChannelDefinitionCredential.isOkCancel() = type == "OK_CANCEL"

        @JvmStatic
        fun Context.openNotificationUrl(url: String) {
            val intent = Intent(this, MainPelnenexActivity::class.java)
            // NEW_TASK allows starting from a non-activity context. CLEAR_TASK removes the
            // existing task, so MainPelnenexActivity becomes its root.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // The URL travels as the NOTIFICATION_URL extra, so the receiving activity must read
            // that same key.
            intent.putExtra("NOTIFICATION_URL", url)
            startActivity(intent)
        }

        /**
         * @param priority (Log.DEBUG, Log.INFO, Log.ERROR...)
         * @param message  messages we want to log
         * @param withBorders split each message into chunks of 110 characters
         */
        @JvmStatic
        fun logLongMessage(priority: Int, tag: String, message: Array<String>, cap: Logger2?, withBorders: Boolean) {
            for (stringToLog in message) {
                val len = stringToLog.length
                // Without borders, each string is one chunk of its full length. maxOf keeps the
                // divisor at least 1, so an empty string still makes one pass and logs an empty
                // chunk.
                val maxLimit = if (withBorders) 110 else maxOf(len, 1)

                val countOfTimes = len / maxLimit
                // The range includes countOfTimes. For example, 250 characters with borders gives
                // count 2 and chunks 0-110, 110-220 and 220-250. A length that is an exact
                // multiple of 110 ends with an empty chunk.
                for (i in 0..countOfTimes) {
                    val min = i * maxLimit
                    val max = (i + 1) * maxLimit

                    val end = if (max > stringToLog.length) stringToLog.length else max
                    // Without a Logger2, java.util.logging is used with a box-drawing prefix. Only
                    // Log.INFO maps to INFO, and every other priority, including ERROR and DEBUG,
                    // is logged as WARNING.
                    if (cap == null) {
                        val finalFited = "\u2502 " + stringToLog.substring(min, end)
                        val minimalist = Logger.getLogger(tag)
                        when (priority) {
                            Log.INFO -> minimalist.log(Level.INFO, finalFited)
                            else -> minimalist.log(Level.WARNING, finalFited)
                        }
                    } else {
                        // With a Logger2, the original priority and tag pass through unchanged,
                        // and no prefix is added.
                        cap.log(priority, tag, stringToLog.substring(min, end))
                    }
                }
            }
        }

        @JvmStatic
        fun <T> Observable<T>.applySchedulers(scheduler: SchedulerProvider): Observable<T> {
            scheduler as SchedulerProvider
            // Upstream work is subscribed on the io pool, and every downstream emission is
            // delivered on the Android main thread.
            return subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        @JvmStatic
        fun Bundle.putMapIntoBundle(map: Map<out String?, Any?>?) {
            AppLogger.tree.setTag("BundleExt")
            // The map is logged before the null check, so a null map is logged too and then
            // ignored.
            AppLogger.tree.debug("putEachKeyValueFromHashMap $map")
            if (map == null) return

            for ((key, value) in map) {
                // Branches are tried in order and the first match wins. A boxed Int is stored with
                // putInt, not putSerializable, because its branch comes first. A null value or an
                // unlisted type throws partway through, leaving the earlier keys already written.
                when (value) {
                    is Void -> putString(key, null as String?)
                    is Boolean -> putBoolean(key, value)
                    is Byte -> putByte(key, value)
                    is Short -> putShort(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Float -> putFloat(key, value)
                    is Double -> putDouble(key, value)
                    is Char -> putChar(key, value)
                    is CharSequence -> putCharSequence(key, value)
                    is String -> putString(key, value)
                    is Bundle -> putBundle(key, value)
                    is Serializable -> putSerializable(key, value)
                    is Parcelable -> putParcelable(key, value)
                    is Binder -> putBinder(key, value)
                    is Size -> putSize(key, value)
                    is SizeF -> putSizeF(key, value)
                    is BooleanArray -> putBooleanArray(key, value)
                    is ByteArray -> putByteArray(key, value)
                    is ShortArray -> putShortArray(key, value)
                    is IntArray -> putIntArray(key, value)
                    is LongArray -> putLongArray(key, value)
                    is FloatArray -> putFloatArray(key, value)
                    is DoubleArray -> putDoubleArray(key, value)
                    is CharArray -> putCharArray(key, value)
                    else -> throw IllegalArgumentException(
                        "$value is of a type that is not currently supported")
                }
            }
        }

        @JvmStatic
        fun toCategory(value: Int): AdClickTarget {
            // Only codes 0 to 4 have a target. Any other code, such as -1 or 5, becomes UNDEFINED.
            return when (value) {
                0 -> AdClickTarget.CUSTOM_CATEGORIES
                1 -> AdClickTarget.GROUPS
                2 -> AdClickTarget.PGC
                3 -> AdClickTarget.FORECAST
                4 -> AdClickTarget.SEARCH
                else -> AdClickTarget.UNDEFINED
            }
        }

        @JvmStatic
        fun Context.getVersionCode(): Int? {
            var version: Int? = null
            try {
                // The app looks up its own package with no extra flags.
                val info = packageManager.getPackageInfo(packageName, 0)
                // The long version code is narrowed to Int. A missing package is logged under the
                // tag ContextExt and leaves the result null.
                version = PackageInfoCompat.getLongVersionCode(info).toInt()
            } catch (e: PackageManager.NameNotFoundException) {
                AppLogger.tree.errorWithThrowable(e, "ContextExt")
            }
            return version
        }

        @JvmStatic
        fun EditText.addAfterTextChangedListener(afterTextChanged: (Editable?) -> Unit) =
            addTextChangedListener(MultiTextWatcher(afterTextChanged, 1))

        @JvmStatic
        fun getHtmlString(id: Int): Spanned {
            // Legacy mode separates block-level HTML elements with blank lines.
            return Html.fromHtml(getStringRes(id), Html.FROM_HTML_MODE_LEGACY)
        }

        @JvmStatic
        fun Animation.setAnimationEndListener(onAnimationEnd: (Animation?) -> Unit) =
            setAnimationListener(AnimationCallback(0, onAnimationEnd))

        @JvmStatic
        fun EditText.prependInputFilter() {
            // The filter is inserted first so it runs before the existing filters. Calling this
            // again adds another instance.
            this.filters = this.filters.toMutableList().also {
                it.add(0, AlphanumericInputFilter())
            }.toTypedArray()
        }

        // Builds a new action; the receiver is left unchanged.
        @JvmStatic
        fun GetTotalsAndCountsAction.fillTotalsAction(
            datesRange: DatesRange,
            userRepositoryInterface: UserRepository,
            alvoLixInterface: AlvoLixViewModel
        ) = GetTotalsAndCountsAction().apply {
            // Totals are grouped per category over the range's start and end dates, copied as they
            // are.
            per = GetTotalsAndCountsPer.Category
            startPelnenexDate = datesRange.startDate
            endPelnenexDate = datesRange.endDate

            // The cast throws if the repository is not a UserSession. View ids are only set when
            // the AlvoLix permission is held.
            if ((userRepositoryInterface as UserSession).hasPermission(Feature.AlvoLix)) {
                selectedViewIds = alvoLixInterface.viewFilter
            }
        }

        @JvmStatic
        fun removeAccents(name: String): String = Normalizer.normalize(name.lowercase(Locale.ROOT), Normalizer.Form.NFD)
            .replace("""[\p{InCombiningDiacriticalMarks}]""".toRegex(), "")

        @JvmStatic
        fun createDataStore(
            corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
            migrations: List<DataMigration<Preferences>>,
            scope: CoroutineScope,
            produceFile: () -> File,
        ): DataStore<Preferences> {
            // A null handler leaves corruption to DataStore's default (the exception is thrown).
            return PreferenceDataStoreFactory.create(corruptionHandler, migrations, scope, produceFile)
        }

        @JvmStatic
        fun createViewModel(modelClass: Class<*>): ViewModel {
            try {
                // This needs a no-argument constructor reachable by reflection. The three
                // reflection failures caught below are rethrown as RuntimeException with the class
                // named, while a class that is not a ViewModel fails the cast with
                // ClassCastException.
                return modelClass.getDeclaredConstructor().newInstance() as ViewModel
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }

        @JvmStatic
        fun Headers.extractHeaders(): String {
            val builder = StringBuilder()
            // Each name and value pair becomes one "Name: value" line, so a repeated header name
            // appears once per value.
            for ((key, value) in this) {
                builder.append("$key: $value")
                builder.append("\n")
            }
            // Trimming drops the final newline, and empty headers give an empty string.
            return builder.trim().toString()
        }

        @JvmStatic
        fun getColorCompat(id: Int) = ColorResolver.getColor(AppContext.get(), id)

        @JvmStatic
        fun getDimensionPx(id: Int) = AppContext.get().resources.getDimension(id)

        @JvmStatic
        fun getDrawableCompat(id: Int): Drawable? = ColorResolver.getDrawable(AppContext.get(), id)
    }

}
