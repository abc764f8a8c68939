/*
 * Gathers several unrelated helpers in one class, where the constructor decides the role: it sets
 * kind and stores its inputs in the untyped slots payload and helper. Each method then casts those
 * slots back to the types it needs, so calling a method on an instance built for another role
 * fails with a ClassCastException or finds null slots. For example, the HTTP error methods read a
 * Throwable and a retrofit Response, and the insets listener reads a Rect and a ViewPager.
 */
package app.network

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager
import app.backstack.FinalToken
import app.backstack.ScopeRegistration
import app.backstack.ScopeValue
import app.billing2.AlertPresenter
import app.billing2.BillingResult
import app.categories.CategoriesRepository
import app.categories2.ThemeProvider
import app.category.CategoryPresenter
import app.channel.ChannelLookup
import app.di.Injector
import app.encoding.PercentEncoder
import app.events.EventsRepository
import app.factory.PaymentsRepositoryInterface
import app.http.SignableRequest
import androidx.core.graphics.Insets
import app.launch.AppUtils
import app.launch.NoOpConsumer
import app.messages.MessageUtils
import app.model3.AlertsFragment
import app.model3.ResultDispatchTask
import app.oauth.OAuthParams
import app.receiver.ProtoLogger
import app.responses.ResponseInfo
import app.tasks.StatusDispatchTask
import app.util.EmojiFontResolver
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzjz
import com.google.android.gms.internal.play_billing.zzkd
import com.google.android.gms.internal.play_billing.zzku
import com.google.android.gms.internal.play_billing.zzli
import com.google.android.gms.internal.play_billing.zzlk
import com.google.android.gms.internal.play_billing.zzlq
import functions2.BiConsumer
import functions2.Function5
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URISyntaxException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Executor
import oauth.signpost.exception.OAuthMessageSignerException
import retrofit2.Response


/**
 * Library internals that R8 had merged into ApiResponseHolder (Play Billing's event logging, the
 * signpost OAuth signature base string, ViewPager's window-insets dispatch, the EmojiCompat font
 * load result dispatch, gradient colour stops, a map collector, the HTTP error wrapper), kept
 * here out of the build: their types are not reachable in the served libraries, and nothing in
 * the program creates or calls them.
 */
class ApiResponseHolderInternals : OnApplyWindowInsetsListener, AlertPresenter, ResponseInfo, BiConsumer<Any?, Any?> {
    /**
     * Set by each constructor: 0 for the array forms, 4 for the pager, 5 for the billing logger, 6
     * for a billing result, 13 for the repositories and 15 for both HTTP error forms.
     */
    @JvmField
    var kind = 0

    /**
     * First slot; what it holds depends on the constructor, for example a Throwable, an IntArray,
     * a Rect or a zzku.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Second slot, paired with payload: for example a Response, a FloatArray, a ViewPager or a
     * ProtoLogger.
     */
    @JvmField
    var helper: Any? = null


    /**
     * Only kind is kept; the injector is not stored and both slots stay null.
     */
    constructor(kind: Int, injector: Injector) {
        this.kind = kind
    }

    constructor(result: BillingResult, purchases: ArrayList<Any?>) {
        kind = 6
        payload = purchases
        helper = result
    }

    /**
     * The transport is requested for zzlk messages in proto encoding under the name
     * PLAY_BILLING_LIBRARY, and payload keeps the zzku that each log call sets on its event.
     */
    constructor(context: Context, purchases: zzku?) {
        kind = 5
        val l = ProtoLogger()
        // Any Throwable, not only an Exception, merely sets failed; construction still completes
        // and the logger is stored either way.
        try {
            TransportRuntime.initialize(context)
            l.transport = TransportRuntime.getInstance()
                .newFactory(CCTDestination.INSTANCE)
                .getTransport(
                    "PLAY_BILLING_LIBRARY",
                    zzlk::class.java,
                    Encoding.of("proto"),
                    NoOpConsumer(8)
                )
        } catch (e: Throwable) {
            l.failed = true
        }
        helper = l
        payload = purchases
    }

    constructor(
        paymentsRepositoryInterface: PaymentsRepositoryInterface,
        eventsRepositoryInterface: EventsRepository
    ) {
        kind = 13
        payload = paymentsRepositoryInterface
        helper = eventsRepositoryInterface
    }

    /**
     * With only a Throwable, helper stays null, so the Response-based methods return their empty
     * defaults.
     */
    constructor(throwable: Throwable) {
        kind = 15
        payload = throwable
    }

    /**
     * With only a Response, payload stays null, so isNetworkError is false and getErrorMessage
     * reads the response.
     */
    constructor(response: Response<*>) {
        kind = 15
        helper = response
    }

    /**
     * Fills arrays sized by intValues. A shorter floatValues throws IndexOutOfBoundsException,
     * extra floats are ignored, and a null or mistyped element fails its cast. For example, [a, b]
     * and [0f, 1f] give payload [a, b] and helper [0f, 1f].
     */
    constructor(intValues: ArrayList<*>, floatValues: ArrayList<*>) {
        kind = 0
        val size = intValues.size
        payload = IntArray(size)
        helper = FloatArray(size)
        for (i in 0 until size) {
            (payload as IntArray)[i] = intValues[i] as Int
            (helper as FloatArray)[i] = floatValues[i] as Float
        }
    }

    constructor(first: Int, second: Int) {
        kind = 0
        payload = intArrayOf(first, second)
        helper = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Three values spread evenly, at the fractions 0, 0.5 and 1.
     */
    constructor(first: Int, second: Int, third: Int) {
        kind = 0
        payload = intArrayOf(first, second, third)
        helper = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    constructor(pager: ViewPager) {
        kind = 4
        helper = pager
        payload = Rect()
    }

    /**
     * True only for an IOException, so an HTTP failure stored as a Response gives false.
     */
    override fun isNetworkError(): Boolean {
        val throwable = payload as Throwable?
        return throwable != null && throwable is IOException
    }

    /**
     * An error body without a content type gives "", as does a missing error body.
     */
    override fun errorContentType(): String {
        val response = helper as Response<*>?
        if (response != null && response.errorBody() != null) {
            return response.errorBody()!!.contentType()?.toString() ?: ""
        }
        return ""
    }

    @Throws(OAuthMessageSignerException::class)
    fun buildSignatureBaseString(): String {
        return try {
            val baseString = StringBuilder()
            val normalizedUrl = normalizeRequestUrl()
            val paramString = buildParameterString()
            val string =
                baseString.append(((payload as SignableRequest).request.method()))
                    .append("&")
                    .append(
                        PercentEncoder.encode(normalizedUrl)
                    )
                    .append("&")
                    .append(PercentEncoder.encode(paramString))
                    .toString()
            string
        } catch (e: Exception) {
            throw OAuthMessageSignerException(e)
        }
    }

    /**
     * A stored Throwable wins, and its message is returned even when it is null. Otherwise the
     * response message is used if MessageUtils.isMeaningful accepts it, else the code, so a 404
     * gives "404". With neither a Throwable nor a Response, the result is "".
     */
    override fun getErrorMessage(): String? {
        val throwable = payload as Throwable?
        if (throwable != null) {
            return throwable.message
        }

        val errorMessage = StringBuilder()
        val response = helper as Response<*>?
        if (response != null) {
            if (MessageUtils.isMeaningful(response.message())) {
                errorMessage.append(response.message())
            } else {
                errorMessage.append(response.code())
            }
        }

        return errorMessage.toString()
    }

    /**
     * Decodes the whole error body as UTF-8. A read IOException, a missing body or a missing
     * Response all give "".
     */
    override fun getErrorBodyText(): String {
        val response = helper as Response<*>?
        if (response != null && response.errorBody() != null) {
            try {
                return String(
                    response.errorBody()!!.bytes(), charset("UTF-8")
                )
            } catch (e: UnsupportedEncodingException) {
                throw AssertionError("UTF-8 must be supported")
            } catch (e: IOException) {
                // unreadable body falls through to an empty result
            }
        }

        return ""
    }

    override fun getRequestUrl(): String {
        val response = helper as Response<*>?
        return if (response != null && response.raw().request() != null &&
            response.raw().request().url() != null
        ) response.raw().request().url().toString() else ""
    }

    /**
     * -1 means there is no Response, as in the Throwable form.
     */
    override fun getStatus(): Int {
        val response = helper as Response<*>?
        if (response != null) {
            return response.code()
        }
        return -1
    }

    /**
     * True only when there is no Throwable and retrofit reports the response as unsuccessful,
     * meaning a code outside 200–299. For example, 500 gives true and 204 gives false.
     */
    override fun isHttpError(): Boolean {
        if (payload as Throwable? == null) {
            val response = helper as Response<*>?
            if (response != null && !response.isSuccessful) {
                return true
            }
        }
        return false
    }

    /**
     * The key is helper applied to the item and the value is payload applied to the item; a
     * repeated key replaces the earlier value.
     */
    override fun accept(map: Any?, item: Any?) {
        (map as MutableMap<Any?, Any?>).put((helper as Function5).apply(item), (payload as Function5).apply(item))
    }

    /**
     * Emits one key=value pair per value, joined by "&", skipping oauth_signature and realm, while
     * a null value set gives "key=". Order follows the map's iteration, so {a: {1, 2}, b: null}
     * gives "a=1&a=2&b=".
     */
    fun buildParameterString(): String {
        if (helper as OAuthParams? == null) {
            return ""
        }
        val result = StringBuilder()
        var i = 0
        for (key in (helper as OAuthParams).params.keys as Set<String>) {
            if ("oauth_signature" != key && "realm" != key) {
                if (i > 0) {
                    result.append("&")
                }
                val oauthParams = helper as OAuthParams
                val paramBuilder = StringBuilder()
                val encodedValues = oauthParams.params[key] as Set<*>?
                val entry: String
                if (encodedValues == null) {
                    entry = "$key="
                } else {
                    val iter = encodedValues.iterator()
                    while (iter.hasNext()) {
                        paramBuilder.append(key + "=" + iter.next() as String)
                        if (iter.hasNext()) {
                            paramBuilder.append("&")
                        }
                    }
                    entry = paramBuilder.toString()
                }
                result.append(entry)
            }
            // counts skipped keys as well
            i++
        }
        return result.toString()
    }

    @Throws(URISyntaxException::class)
    fun normalizeRequestUrl(): String {
        val uri = URI((payload as SignableRequest).request.url().toString())
        var scheme = uri.scheme
        var authority = uri.authority
        scheme = scheme.lowercase(Locale.getDefault())
        authority = authority.lowercase(Locale.getDefault())
        if ((scheme == "http" && uri.port == 80) || (scheme == "https" && uri.port == 443)) {
            val index = authority.lastIndexOf(":")
            if (index >= 0) authority = authority.substring(0, index)
        }
        var path: String? = uri.rawPath
        if (path == null || path.length <= 0) {
            path = "/"
        }
        return "$scheme://$authority$path"
    }

    /**
     * Status 0 sends the response data to a ResultDispatchTask; any other status goes to a
     * StatusDispatchTask with that status and 2. Both run on helper's Executor, and the
     * EmojiFontResolver they receive may be null.
     */
    fun dispatchResult(response: AlertsFragment) {
        val status = response.status
        if (status == 0) {
            val callback = payload as EmojiFontResolver?
            (helper as Executor).execute(
                ResultDispatchTask(
                    this,
                    0,
                    callback,
                    response.data,
                )
            )
        } else {
            val callback = payload as EmojiFontResolver?
            (helper as Executor).execute(
                StatusDispatchTask(
                    this,
                    status,
                    2,
                    callback,
                )
            )
        }
    }


    /**
     * A null code logs nothing. Each call builds a fresh event from zzlk.zzc, sets the zzku and
     * then the code, and hands it to the ProtoLogger. Any Throwable, including a failed cast, goes
     * to zze.zzm under the tag BillingLogger instead of reaching the caller.
     */
    fun logBillingEvent(code: zzjz?) {
        if (code == null) return
        try {
            val event: zzli = zzlk.zzc()
            event.zzo(payload as zzku)
            event.zza(code)
            (helper as ProtoLogger).log(event.zzf() as zzlk)
        } catch (t: Throwable) {
            zze.zzm("BillingLogger", "Unable to log.", t)
        }
    }

    /**
     * Same steps as logBillingEvent, with the code set through zzm.
     */
    fun logBillingError(code: zzkd?) {
        if (code == null) return
        try {
            val event: zzli = zzlk.zzc()
            event.zzo(payload as zzku)
            event.zzm(code)
            (helper as ProtoLogger).log(event.zzf() as zzlk)
        } catch (t: Throwable) {
            zze.zzm("BillingLogger", "Unable to log.", t)
        }
    }

    /**
     * Same steps, with detail set through zzp and no null check, since the parameter type is
     * non-null.
     */
    fun logBillingResult(detail: zzlq) {
        try {
            val logger = helper as ProtoLogger
            val event: zzli = zzlk.zzc()
            event.zzo(payload as zzku)
            event.zzp(detail)
            logger.log(event.zzf() as zzlk)
        } catch (t: Throwable) {
            zze.zzm("BillingLogger", "Unable to log.", t)
        }
    }

    /**
     * Every child receives the same insets, not what an earlier child left. Each side keeps the
     * smallest value any child leaves, starting from the pager's own values. For example, with a
     * top of 24, children leaving 24 and 0 give 0; with no children, the pager's values stand.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val originalInsets = ViewCompat.onApplyWindowInsets(v, insets)
        // Consumed insets pass through untouched.
        if (originalInsets.isConsumed) {
            return originalInsets
        }
        val outRect = payload as Rect
        outRect.left = originalInsets.systemWindowInsetLeft
        outRect.top = originalInsets.systemWindowInsetTop
        outRect.right = originalInsets.systemWindowInsetRight
        outRect.bottom = originalInsets.systemWindowInsetBottom
        val childCount = (helper as ViewPager).childCount
        for (i in 0 until childCount) {
            val childInsets = ViewCompat.dispatchApplyWindowInsets((helper as ViewPager).getChildAt(i), originalInsets)
            outRect.left = Math.min(childInsets.systemWindowInsetLeft, outRect.left)
            outRect.top = Math.min(childInsets.systemWindowInsetTop, outRect.top)
            outRect.right = Math.min(childInsets.systemWindowInsetRight, outRect.right)
            outRect.bottom = Math.min(childInsets.systemWindowInsetBottom, outRect.bottom)
        }
        // Only the system window insets are replaced; the builder copies the rest from the
        // original.
        val builder = WindowInsetsCompat.Builder(originalInsets)
        val combined = Insets.of(outRect.left, outRect.top, outRect.right, outRect.bottom)
        builder.setSystemWindowInsets(combined)
        return builder.build()
    }
}
