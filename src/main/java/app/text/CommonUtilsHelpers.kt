package app.text

import android.content.Context
import android.content.res.Resources
import androidx.core.content.ContextCompat
import app.tracking3.StrictStringMap
import com.pelnenex.androlinxo.featurebase.AppContext
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView

/**
 * Small helpers that screens reach as CommonUtils: the app's strings and colours, density
 * conversions, preference-key checks, string joins and tracking-property maps.
 */
object CommonUtils {

    @JvmStatic
    fun getString(id: Int): String = AppContext.getContext().getString(id)

    @JvmStatic
    fun getStringRes(id: Int): String = getString(id)

    @JvmStatic
    fun getFormattedString(id: Int, vararg args: Any?): String = AppContext.getContext().getString(id, *args)

    /** The text of a tracking property key (a string resource). */
    @JvmStatic
    fun keyOf(id: Int): String = getString(id)

    @JvmStatic
    fun getColorCompat(id: Int): Int = ContextCompat.getColor(AppContext.getContext(), id)

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    @JvmStatic
    fun scaleByDensity(dp: Number): Float = dp.toFloat() * Resources.getSystem().displayMetrics.density

    /** Whether a changed preference key is the given one. */
    @JvmStatic
    fun matches(expected: String, key: String?): Boolean = expected == key

    @JvmStatic
    fun isEqualKey(expected: String, key: String?): Boolean = expected == key

    @JvmStatic
    fun isSameKey(expected: String, key: String?): Boolean = expected == key

    @JvmStatic
    fun sameKey(expected: String, key: String?): Boolean = expected == key

    @JvmStatic
    fun isEqual(expected: String, key: String?): Boolean = expected == key

    @JvmStatic
    fun areEqual(expected: String, key: String?): Boolean = expected == key

    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("") { it.orEmpty() }

    @JvmStatic
    fun concat3(a: String?, b: String?, c: String?): String = concat(a, b, c)

    /** The tracking properties of an event, as the trackers take them. */
    @JvmStatic
    fun copyToBreakMap(map: Map<String, *>): StrictStringMap<Any?> = StrictStringMap<Any?>().also { it.putAll(map) }

    @JvmStatic
    fun toStrictStringMap(map: Map<String, *>): StrictStringMap<Any?> = copyToBreakMap(map)

    @JvmStatic
    fun toTrackingProperties(map: Map<String, *>): StrictStringMap<Any?> = copyToBreakMap(map)

    /** Shows the title on the empty state; returns the empty state's context. */
    @JvmStatic
    fun setEmptyTitle(context: Context, title: Int, view: EmptyStateView): Context {
        view.setTitle(context.getString(title))
        return view.context
    }
}
